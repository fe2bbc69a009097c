package com.velmelix.feecalculationapi.client.auth;

import com.velmelix.feecalculationapi.client.Pair;

import java.util.List;
import java.util.Map;

/**
 * Sends the client's secret in the "secret" request header.
 */
public class SecretAuth implements Authentication {
    private final String secret;

    /**
     * @param secret the secret; null sends no secret header
     */
    public SecretAuth(String secret) {
        this.secret = secret;
    }

    @Override
    public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams) {
        if (secret != null) {
            headerParams.put("secret", secret);
        }
    }
}
