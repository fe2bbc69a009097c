package com.velmelix.feecalculationapi.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velmelix.feecalculationapi.client.wrappers.InvocationContext;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the request handlers.
 */
public class CommonUtil {
    /**
     * The JSON names of the InvocationContext fields that the server answers with as headers.
     */
    private static final List<String> CONTEXT_HEADERS = Arrays.asList("client_key", "product",
        "X-OPAY-Headers", "requestor_type", "idempotent_request_key", "request_uuid", "channel",
        "response_codes", "response_text", "requestor", "timestamp");

    /**
     * @return the current time, ISO-8601 in UTC
     */
    public static String getTimestamp() {
        return Instant.now().toString();
    }

    /**
     * Fills an InvocationContext from the response headers named like its JSON names, matched
     * case-insensitively, taking the first value of each.
     *
     * @param headers response headers
     * @return the InvocationContext
     */
    public static InvocationContext getInvocationContext(Map<String, List<String>> headers) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            for (String name : CONTEXT_HEADERS) {
                if (name.equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                    json.addProperty(name, header.getValue().get(0));
                }
            }
        }
        return new Gson().fromJson(json, InvocationContext.class);
    }
}
