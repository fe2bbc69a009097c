package com.velmelix.feecalculationapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velmelix.feecalculationapi.client.VelmelixApiException;

import java.util.List;

/**
 * Error Response from API Request
 */
public class ErrorResponse extends Base {
    /**
     * List of errors encountered
     */
    @Expose
    @SerializedName("errors")
    private List<Error> errors;

    /**
     * Get List of errors
     *
     * @return List of Error
     */
    public List<Error> getErrors() {
        // Null when the response JSON had no "errors" member.
        return errors;
    }

    /**
     * Generate ErrorResponse object from JSON string
     *
     * @return ErrorResponse
     * @throws VelmelixApiException
     */
    public static ErrorResponse fromJson(String json)
            throws VelmelixApiException {
        // Any parse failure is rethrown as VelmelixApiException with the original as cause. Null or
        // empty input returns null rather than throwing.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ErrorResponse>() {
            }.getType());
        } catch (Exception e) {
            throw new VelmelixApiException("Unable to generate ErrorResponse object from Json String.", e, 0, null, null);
        }
    }

    /**
     * Generate JSON String from ErrorResponse object
     *
     * @return JSON String
     * @throws VelmelixApiException
     */
    public String toJson() throws VelmelixApiException {
        // Plain Gson ignores @Expose, so inherited Base fields are written too when set.
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception e) {
            throw new VelmelixApiException("Unable to generate Json String.", e, 0, null, null);
        }
    }
}
