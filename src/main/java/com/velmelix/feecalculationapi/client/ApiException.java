package com.velmelix.feecalculationapi.client;

import java.util.List;
import java.util.Map;

/**
 * A failed API call: the HTTP status, response headers and body when a response came, else the
 * cause.
 */
public class ApiException extends Exception {
    private final int code;
    private final Map<String, List<String>> responseHeaders;
    private final String responseBody;

    /**
     * @param message         error message
     * @param cause           the cause, null when the server answered with an error status
     * @param code            HTTP status code, 0 when no response came
     * @param responseHeaders response headers, null when no response came
     * @param responseBody    response body, null when no response came
     */
    public ApiException(String message, Throwable cause, int code,
                        Map<String, List<String>> responseHeaders, String responseBody) {
        super(message, cause);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    /**
     * @return HTTP status code, 0 when no response came
     */
    public int getCode() {
        return this.code;
    }

    /**
     * @return response headers, null when no response came
     */
    public Map<String, List<String>> getResponseHeaders() {
        return this.responseHeaders;
    }

    /**
     * @return response body, null when no response came
     */
    public String getResponseBody() {
        return this.responseBody;
    }
}
