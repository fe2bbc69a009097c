package com.velmelix.feecalculationapi.client;

import java.util.List;
import java.util.Map;

/**
 * Callback for an asynchronous API call.
 *
 * @param <T> the type of the response data
 */
public interface ApiCallback<T> {
    /**
     * Called when the call fails: an I/O failure (status code 0, no headers), a status other than
     * 2xx, or a body that can't be read.
     *
     * @param e               the failure
     * @param statusCode      HTTP status code, 0 when no response came
     * @param responseHeaders response headers, null when no response came
     */
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    /**
     * Called when the call succeeds.
     *
     * @param result          the response data
     * @param statusCode      HTTP status code
     * @param responseHeaders response headers
     */
    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    /**
     * Called as the request body is sent.
     *
     * @param bytesWritten  bytes written so far
     * @param contentLength request body length
     * @param done          whether the request body is sent
     */
    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    /**
     * Called as the response body is read.
     *
     * @param bytesRead     bytes read so far
     * @param contentLength response body length, -1 when unknown
     * @param done          whether the response body is read
     */
    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
