package com.velmelix.feecalculationapi.client.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One error of an ErrorResponse.
 */
public class Error {
    /**
     * Error code
     */
    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Error message
     */
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * @return the error code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * @return the error message
     */
    public String getMessage() {
        return this.message;
    }
}
