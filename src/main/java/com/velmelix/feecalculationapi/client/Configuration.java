package com.velmelix.feecalculationapi.client;

/**
 * Holds the ApiClient that the API classes share.
 */
public class Configuration {
    private static final ApiClient DEFAULT_API_CLIENT = new ApiClient();

    /**
     * @return the shared ApiClient
     */
    public static ApiClient getDefaultApiClient() {
        return DEFAULT_API_CLIENT;
    }
}
