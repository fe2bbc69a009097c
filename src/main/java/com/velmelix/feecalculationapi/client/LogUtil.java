package com.velmelix.feecalculationapi.client;

import java.util.logging.Logger;

/**
 * Gives the library's loggers.
 */
public class LogUtil {
    /**
     * @param type the class that logs
     * @return an AppLogger named after the class
     */
    public static AppLogger getLogger(Class<?> type) {
        return new AppLogger(Logger.getLogger(type.getName()));
    }
}
