package com.velmelix.feecalculationapi.client;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's logger, over java.util.logging: error is SEVERE, debug is FINE.
 */
public class AppLogger {
    private final Logger logger;

    AppLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Logs an error with its throwable.
     *
     * @param message the message
     * @param thrown  the throwable
     */
    public void error(String message, Throwable thrown) {
        logger.log(Level.SEVERE, message, thrown);
    }

    /**
     * Logs a debug message.
     *
     * @param message the message
     */
    public void debug(String message) {
        logger.fine(message);
    }

    /**
     * @return whether debug messages are logged
     */
    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }
}
