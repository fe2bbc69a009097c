package com.velmelix.feecalculationapi.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velmelix.feecalculationapi.client.auth.Authentication;
import com.velmelix.feecalculationapi.client.auth.SecretAuth;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Builds and sends the API's requests with the JDK's HttpClient, and reads their JSON responses
 * with Gson.
 */
public class ApiClient {
    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();
    private String basePath;
    private Authentication authentication = new SecretAuth(null);

    /**
     * @param basePath the URL that request paths are appended to
     */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * @param secret the secret that every request carries from now on
     */
    public void setSecret(String secret) {
        this.authentication = new SecretAuth(secret);
    }

    /**
     * Builds a GET request to the base path plus path, with the authentication applied. Null
     * query parameters and headers are left out.
     *
     * @param path         the path below the base path
     * @param queryParams  query parameters
     * @param headerParams header parameters
     * @return the request
     */
    public HttpRequest buildRequest(String path, List<Pair> queryParams,
                                    Map<String, String> headerParams) {
        authentication.applyToParams(queryParams, headerParams);
        StringJoiner query = new StringJoiner("&", "?", "").setEmptyValue("");
        for (Pair pair : queryParams) {
            if (pair.getValue() != null) {
                query.add(pair.getName() + "="
                    + URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8));
            }
        }
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(basePath + path + query));
        headerParams.forEach((name, value) -> {
            if (value != null) {
                builder.header(name, value);
            }
        });
        return builder.GET().build();
    }

    /**
     * Sends the request and waits for the response.
     *
     * @param request    the request
     * @param returnType the type that the JSON body is read into
     * @param <T>        the type of the response data
     * @return the response
     * @throws ApiException with status, headers and body for a status other than 2xx, with the
     *                      cause for an I/O failure
     */
    public <T> ApiResponse<T> execute(HttpRequest request, Class<T> returnType) throws ApiException {
        try {
            return handleResponse(HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofString()),
                returnType);
        } catch (IOException e) {
            throw new ApiException(e.toString(), e, 0, null, null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ApiException(e.toString(), e, 0, null, null);
        }
    }

    /**
     * Sends the request without waiting. Once the body is read, the callback gets
     * onDownloadProgress, then onSuccess or onFailure.
     *
     * @param request    the request
     * @param returnType the type that the JSON body is read into
     * @param callback   the callback
     * @param <T>        the type of the response data
     */
    public <T> void executeAsync(HttpRequest request, Class<T> returnType,
                                 ApiCallback<T> callback) {
        HTTP_CLIENT.sendAsync(request, HttpResponse.BodyHandlers.ofString())
            .whenComplete((response, error) -> {
                if (error != null) {
                    callback.onFailure(new ApiException(error.toString(), error, 0, null, null),
                        0, null);
                    return;
                }
                long bytesRead = response.body().getBytes(StandardCharsets.UTF_8).length;
                callback.onDownloadProgress(bytesRead,
                    response.headers().firstValueAsLong("content-length").orElse(-1), true);
                try {
                    ApiResponse<T> result = handleResponse(response, returnType);
                    callback.onSuccess(result.getData(), result.getStatusCode(),
                        result.getHeaders());
                } catch (ApiException e) {
                    callback.onFailure(e, e.getCode(), e.getResponseHeaders());
                }
            });
    }

    private <T> ApiResponse<T> handleResponse(HttpResponse<String> response, Class<T> returnType)
        throws ApiException {
        int code = response.statusCode();
        Map<String, List<String>> headers = response.headers().map();
        if (code / 100 != 2) {
            throw new ApiException("HTTP status " + code, null, code, headers, response.body());
        }
        try {
            return new ApiResponse<>(code, headers, GSON.fromJson(response.body(), returnType));
        } catch (JsonParseException e) {
            throw new ApiException(e.getMessage(), e, code, headers, response.body());
        }
    }
}
