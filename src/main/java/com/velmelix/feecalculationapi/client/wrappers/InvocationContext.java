package com.velmelix.feecalculationapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.velmelix.feecalculationapi.client.VelmelixApiException;

import java.io.IOException;

/**
 * InvocationContext
 */
public class InvocationContext
{

    /**This provides the valid values for 'InvocationContext.product'.
     */
    @JsonAdapter(ProductEnum.Adapter.class)
    public enum ProductEnum
    {
        /**
         *This provides the valid values for 'InvocationContext.product'.
         */
        VELMELIX_PAYMENTS("velmelix_payments");

        private String value;

        ProductEnum(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }

        @Override
        public String toString()
        {
            // toString gives the wire string, so logging or string concatenation shows
            // "velmelix_payments", not the constant name.
            return String.valueOf(value);
        }


        public static ProductEnum fromValue(String text)
        {
            for(ProductEnum b : ProductEnum.values())
            {
                // Matching is exact and case-sensitive. Only "velmelix_payments" finds the single
                // constant, and a null text finds none.
                if(String.valueOf(b.value).equals(text))
                {
                    return b;
                }
            }
            // Any other product string yields null rather than an exception, so callers must check
            // the result.
            return null;
        }

        public static class Adapter extends TypeAdapter<ProductEnum>
        {
            @Override
            public void write(JsonWriter jsonWriter, ProductEnum enumeration) throws IOException
            {
                // Writes the lowercase wire string, which fromValue maps back to the same
                // constant, so a write followed by a read round-trips.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ProductEnum read(JsonReader jsonReader) throws IOException
            {
                String value = jsonReader.nextString();
                // An unrecognized product in JSON becomes a null product field, and the rest of
                // the object still parses.
                return ProductEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**This provides the valid values for 'InvocationContext.requestorType'.
     */
    @JsonAdapter(RequestorTypeEnum.Adapter.class)
    public enum RequestorTypeEnum
    {
        /**
         *This provides the valid values for 'InvocationContext.requestorType'.
         */
        CUSTOMER("customer"),
        /**
         *This provides the valid values for 'InvocationContext.requestorType'.
         */
        CLIENT_AGENT("client_agent"),
        /**
         *This provides the valid values for 'InvocationContext.requestorType'.
         */
        EXTERNAL_USER("external_user");

        private String value;

        RequestorTypeEnum(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }

        @Override
        public String toString()
        {
            return String.valueOf(value);
        }


        public static RequestorTypeEnum fromValue(String text)
        {
            for(RequestorTypeEnum b : RequestorTypeEnum.values())
            {
                // The match is exact on "customer", "client_agent" or "external_user", so
                // "CUSTOMER" or "Client_Agent" matches nothing.
                if(String.valueOf(b.value).equals(text))
                {
                    return b;
                }
            }
            // Unknown requestor types yield null, never an exception.
            return null;
        }

        public static class Adapter extends TypeAdapter<RequestorTypeEnum>
        {
            @Override
            public void write(JsonWriter jsonWriter, RequestorTypeEnum enumeration) throws IOException
            {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public RequestorTypeEnum read(JsonReader jsonReader) throws IOException
            {
                String value = jsonReader.nextString();
                // An unrecognized requestor_type in JSON leaves requestorType null instead of
                // failing the parse.
                return RequestorTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**Key identifying the client.
     */
    @Expose
    @SerializedName("client_key")
    private String clientKey;


    /**The product the request is made for.
     */
    @Expose
    @SerializedName("product")
    private ProductEnum product;


    /**Value sent as X-OPAY-Headers.
     */
    @Expose
    @SerializedName("X-OPAY-Headers")
    private String xOPAYHeaders;


    /**The type of the requestor.
     */
    @Expose
    @SerializedName("requestor_type")
    private RequestorTypeEnum requestorType;


    /**Uniquely represents an idempotent request.
     */
    @Expose
    @SerializedName("idempotent_request_key")
    private String idempotentRequestKey;


    /**Uniquely represents a single request.
     */
    @Expose
    @SerializedName("request_uuid")
    private String requestUuid;


    /**A value representing the channel used by the requestor.
     */
    @Expose
    @SerializedName("channel")
    private String channel;


    /**Response codes describing the error if the request failed.
     */
    @Expose
    @SerializedName("response_codes")
    private String responseCodes;


    /**If the request status is a failure, a short description of the error will be provided.
     */
    @Expose
    @SerializedName("response_text")
    private String responseText;


    /**The entity initiating the request.
     */
    @Expose
    @SerializedName("requestor")
    private String requestor;


    /**Request invocation timestamp.
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;


    /**Secret value included with the request.
     */
    @Expose
    @SerializedName("secret")
    private String secret;


    /**Returns 'InvocationContext.clientKey', Key identifying the client.
    */
    public String getClientKey()
    {
        return this.clientKey;
    }

    /**
    * Setter for 'InvocationContext.clientKey', Key identifying the client.
    */
    public void setClientKey(String clientKey)
    {
        this.clientKey = clientKey;
    }

    /**Returns 'InvocationContext.product', The product the request is made for.
     */
    public ProductEnum getProduct()
    {
        return this.product;
    }

    /**
    * Setter for 'InvocationContext.product', The product the request is made for.
     */
    public void setProduct(ProductEnum product)
    {
        this.product = product;
    }

    /**Returns 'InvocationContext.xOPAYHeaders', Value sent as X-OPAY-Headers.
    */
    public String getXOPAYHeaders()
    {
        return this.xOPAYHeaders;
    }

    /**
    * Setter for 'InvocationContext.xOPAYHeaders', Value sent as X-OPAY-Headers.
    */
    public void setXOPAYHeaders(String xOPAYHeaders)
    {
        this.xOPAYHeaders = xOPAYHeaders;
    }

    /**Returns 'InvocationContext.requestorType', The type of the requestor.
    */
    public RequestorTypeEnum getRequestorType()
    {
        return this.requestorType;
    }

    /**
    * Setter for 'InvocationContext.requestorType', The type of the requestor.
    */
    public void setRequestorType(RequestorTypeEnum requestorType)
    {
        this.requestorType = requestorType;
    }

    /**Returns 'InvocationContext.idempotentRequestKey', Uniquely represents an idempotent request.
    */
    public String getIdempotentRequestKey()
    {
        return this.idempotentRequestKey;
    }

    /**
    * Setter for 'InvocationContext.idempotentRequestKey', Uniquely represents an idempotent request.
    */
    public void setIdempotentRequestKey(String idempotentRequestKey)
    {
        this.idempotentRequestKey = idempotentRequestKey;
    }

    /**Returns 'InvocationContext.requestUuid', Uniquely represents a single request.
    */
    public String getRequestUuid()
    {
        return this.requestUuid;
    }

    /**
    * Setter for 'InvocationContext.requestUuid', Uniquely represents a single request.
    */
    public void setRequestUuid(String requestUuid)
    {
        this.requestUuid = requestUuid;
    }

    /**Returns 'InvocationContext.channel', A value representing the channel used by the requestor.
    */
    public String getChannel()
    {
        return this.channel;
    }

    /**
    * Setter for 'InvocationContext.channel', A value representing the channel used by the requestor.
    */
    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    /**Returns 'InvocationContext.responseCodes', Response codes describing the error if the request failed.
    */
    public String getResponseCodes()
    {
        return this.responseCodes;
    }

    /**
    * Setter for 'InvocationContext.responseCodes', Response codes describing the error if the request failed.
    */
    public void setResponseCodes(String responseCodes)
    {
        this.responseCodes = responseCodes;
    }

    /**Returns 'InvocationContext.responseText', If the request status is a failure, a short description of the error will be provided.
    */
    public String getResponseText()
    {
        return this.responseText;
    }

    /**
    * Setter for 'InvocationContext.responseText', If the request status is a failure, a short description of the error will be provided.
    */
    public void setResponseText(String responseText)
    {
        this.responseText = responseText;
    }

    /**Returns 'InvocationContext.requestor', The entity initiating the request.
    */
    public String getRequestor()
    {
        return this.requestor;
    }

    /**
    * Setter for 'InvocationContext.requestor', The entity initiating the request.
    */
    public void setRequestor(String requestor)
    {
        this.requestor = requestor;
    }

    /**Returns 'InvocationContext.timestamp', Request invocation timestamp.
    */
    public String getTimestamp()
    {
        return this.timestamp;
    }

    /**
    * Setter for 'InvocationContext.timestamp', Request invocation timestamp.
    */
    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    /**Returns 'InvocationContext.secret', Secret value included with the request.
    */
    public String getSecret()
    {
        // Returns the secret as stored. toJson also writes it under the key "secret" whenever it
        // is non-null.
        return this.secret;
    }

    /**
    * Setter for 'InvocationContext.secret', Secret value included with the request.
    */
    public void setSecret(String secret)
    {
        this.secret = secret;
    }

    /**
     * Leaves every field null, including product. Gson calls this constructor when fromJson builds
     * an instance, then fills only the keys present in the JSON.
     */
    public InvocationContext()
    {

    }

    /**
     * Sets the three given values and fixes product to VELMELIX_PAYMENTS, the only defined
     * constant. clientKey, requestorType, requestUuid and the other fields stay null until their
     * setters are called.
     */
    public InvocationContext(String secret, String idempotentRequestKey, String xOPAYHeaders)
    {
        this.secret = secret;
        this.product = ProductEnum.VELMELIX_PAYMENTS;
        this.idempotentRequestKey = idempotentRequestKey;
        // The idempotency key and headers value are stored as given, with no check for null or
        // empty strings.
        this.xOPAYHeaders = xOPAYHeaders;

    }

    /**
     * This method is for generating InvocationContext object from JSON String.
     * @param json Json string representing InvocationContext object
     * @return InvocationContext representing InvocationContext object
     **/
    public static InvocationContext fromJson(String json) throws VelmelixApiException
    {
        try
        {
            Gson gson = new Gson();
            // Gson returns null for null or empty input instead of throwing, so a null result must
            // be handled by the caller.
            return gson.fromJson(json, new TypeToken<InvocationContext>(){}.getType());
        }
        catch(Exception e)
        {
            // Any failure is rethrown with code 0 and no further details. Examples are malformed
            // JSON, or an object where an enum string is expected.
            throw new VelmelixApiException("Unable to generate InvocationContext object from Json String.", e, 0, null, null);
        }
    }

    /**
     * This method is for generating JSON String from InvocationContext object.
     * @return String representing Json string of InvocationContext object
     **/
    public String toJson() throws VelmelixApiException
    {
        try
        {
            Gson gson = new Gson();
            // A plain Gson instance ignores @Expose, so every non-transient field, secret
            // included, is written whenever it is non-null, and null fields are left out. Keys
            // follow @SerializedName, so xOPAYHeaders appears as "X-OPAY-Headers".
            return gson.toJson(this);
        }
        catch(Exception e)
        {
            throw new VelmelixApiException("Unable to generate Json String.", e, 0, null, null);
        }
    }

}
