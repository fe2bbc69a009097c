/*
 * Holds the invocation settings shared by the request and response wrappers: an invocation mode,
 * an invocation context and an API end point, which Gson writes under snake_case keys. Subclasses
 * fill the context through the chaining helpers forClient, videChannel and requestedBy. They then
 * call withContext, which stores the mode, derives the end point from it and merges selected
 * values into the context. The end point depends on the mode, so the mode has to be stored before
 * the end point is chosen, and withContext does this in that order.
 */
package com.velmelix.feecalculationapi.client.wrappers;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Base {
    /**
     * The adapter writes each constant as its lower-case wire string and reads it back by that
     * string, so JSON carries "sand_box" rather than the Java name SAND_BOX.
     */
    @JsonAdapter(InvocationModeEnum.Adapter.class)
    public enum InvocationModeEnum {
        LIVE("live"),
        SAND_BOX("sand_box"),
        TEST("test");

        private String value;

        InvocationModeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Matches case-sensitively on the wire string, not on the constant name: "test" gives
         * TEST, while "TEST" or any unknown text gives null.
         */
        public static InvocationModeEnum fromValue(String text) {
            for (InvocationModeEnum b : InvocationModeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<InvocationModeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final InvocationModeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public InvocationModeEnum read(final JsonReader jsonReader) throws IOException {
                // An unrecognised string is not an error here; fromValue turns it into a null
                // mode.
                String value =  jsonReader.nextString();
                return InvocationModeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("invocation_mode")
    private InvocationModeEnum invocationMode;

    @SerializedName("invocation_context")
    private InvocationContext invocationContext;

    @SerializedName("api_endpoint")
    private String apiEndPoint;

    public String getApiEndPoint() {
        return this.apiEndPoint;
    }

    public void setApiEndPoint(String apiEndPoint) {
        this.apiEndPoint = apiEndPoint;
    }

    public InvocationModeEnum getInvocationMode() {
        return this.invocationMode;
    }

    public void setInvocationMode(InvocationModeEnum invocationMode) {
        this.invocationMode = invocationMode;
    }

    public InvocationContext getInvocationContext() {
        return this.invocationContext;
    }

    public void setInvocationContext(InvocationContext invocationContext) {
        this.invocationContext = invocationContext;
    }

    // Live and sandbox modes use fixed end points; any other mode uses the given one.
    private void setAPIEndpoint(String apiEndPoint) {
        // A null mode is handled like LIVE, so an object whose mode was never set still gets the
        // live end point.
        if (this.invocationMode == null || this.invocationMode.getValue().equals(InvocationModeEnum.LIVE.getValue())) {
            this.apiEndPoint = "https://api.payments.example/payments/v1";
        } else if (this.invocationMode.getValue().equals(InvocationModeEnum.SAND_BOX.getValue())) {
            this.apiEndPoint = "https://sbapi.payments.example/payments/v1";
        } else {
            // Only TEST reaches this branch, so the caller's argument becomes the end point, even
            // when it is null.
            this.apiEndPoint = apiEndPoint;
        }
    }

    protected void withContext(InvocationContext invocationContext, InvocationModeEnum invocationMode, String apiEndPoint) {
        // Order matters here. setAPIEndpoint reads the mode, so storing the mode afterwards would
        // choose the end point from the previous mode.
        setInvocationMode(invocationMode);
        setAPIEndpoint(apiEndPoint);
        // The context is created only when absent, so values set earlier by forClient, videChannel
        // or requestedBy survive. The argument must be non-null, because its getters are called
        // without a check.
        if (this.invocationContext == null) {
            this.invocationContext = new InvocationContext();
        }

        // Only these four values are copied, and each only when non-null, so a null in the
        // argument keeps whatever this object already held. Channel, requestor and client key are
        // not touched here.
        if (invocationContext.getSecret() != null) {
            this.invocationContext.setSecret(invocationContext.getSecret());
        }

        if (invocationContext.getProduct() != null) {
            this.invocationContext.setProduct(invocationContext.getProduct());
        }

        if (invocationContext.getIdempotentRequestKey() != null) {
            this.invocationContext.setIdempotentRequestKey(invocationContext.getIdempotentRequestKey());
        }

        if (invocationContext.getXOPAYHeaders() != null) {
            this.invocationContext.setXOPAYHeaders(invocationContext.getXOPAYHeaders());
        }
    }

    /**
     * Like forClient and requestedBy, this creates the context on first use and returns this, so
     * calls can be chained before withContext runs.
     */
    protected Base videChannel(String channel) {
        if (this.invocationContext == null) {
            this.invocationContext = new InvocationContext();
        }

        this.invocationContext.setChannel(channel);
        return this;
    }

    protected Base requestedBy(String requestor, InvocationContext.RequestorTypeEnum requestorType) {
        if (this.invocationContext == null) {
            this.invocationContext = new InvocationContext();
        }

        this.invocationContext.setRequestor(requestor);
        this.invocationContext.setRequestorType(requestorType);
        return this;
    }

    protected Base forClient(String clientKey) {
        if (this.invocationContext == null) {
            this.invocationContext = new InvocationContext();
        }

        this.invocationContext.setClientKey(clientKey);
        return this;
    }
}
