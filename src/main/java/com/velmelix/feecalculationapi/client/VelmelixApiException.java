package com.velmelix.feecalculationapi.client;

import java.util.List;
import java.util.Map;

/**
 * A failed fee calculation or JSON conversion, as the wrappers report it: the HTTP status,
 * response headers and body when a response came, else the cause.
 */
public class VelmelixApiException extends ApiException {
    /**
     * @param message         error message
     * @param cause           the cause, null when the server answered with an error status
     * @param code            HTTP status code, 0 when no response came
     * @param responseHeaders response headers, null when no response came
     * @param responseBody    response body, null when no response came
     */
    public VelmelixApiException(String message, Throwable cause, int code,
                                Map<String, List<String>> responseHeaders, String responseBody) {
        super(message, cause, code, responseHeaders, responseBody);
    }
}
