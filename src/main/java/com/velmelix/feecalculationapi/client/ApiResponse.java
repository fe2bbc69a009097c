package com.velmelix.feecalculationapi.client;

import java.util.List;
import java.util.Map;

/**
 * A successful API response: status code, headers and the data read from the body.
 *
 * @param <T> the type of the response data
 */
public class ApiResponse<T> {
    private final int statusCode;
    private final Map<String, List<String>> headers;
    private final T data;

    /**
     * @param statusCode HTTP status code
     * @param headers    response headers
     * @param data       the data read from the body
     */
    public ApiResponse(int statusCode, Map<String, List<String>> headers, T data) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
    }

    /**
     * @return HTTP status code
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * @return response headers
     */
    public Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    /**
     * @return the data read from the body, null for an empty body
     */
    public T getData() {
        return this.data;
    }
}
