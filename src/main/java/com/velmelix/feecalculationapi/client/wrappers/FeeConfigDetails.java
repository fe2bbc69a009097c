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
import java.util.Map;

/**
 * FeeConfigDetails
 */
public class FeeConfigDetails extends Base
{

    /**
     *This provides the valid values for 'FeeConfigDetails.feeConfigType'.
     */
    @JsonAdapter(FeeConfigTypeEnum.Adapter.class)
    public enum FeeConfigTypeEnum
    {
        /**
         *This provides the valid values for 'FeeConfigDetails.feeConfigType'.
         */
        FIXED("fixed"),
        /**
         *This provides the valid values for 'FeeConfigDetails.feeConfigType'.
         */
        PERCENTAGE("percentage");

        private String value;

        FeeConfigTypeEnum(String value)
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


        public static FeeConfigTypeEnum fromValue(String text)
        {
            for(FeeConfigTypeEnum b : FeeConfigTypeEnum.values())
            {
                // Matching is exact and case-sensitive, so "Fixed" or "PERCENTAGE" finds no
                // constant, and a null text matches none.
                if(String.valueOf(b.value).equals(text))
                {
                    return b;
                }
            }
            // Unknown text yields null instead of an exception, so callers must check the result.
            return null;
        }

        public static class Adapter extends TypeAdapter<FeeConfigTypeEnum>
        {
            @Override
            public void write(JsonWriter jsonWriter, FeeConfigTypeEnum enumeration) throws IOException
            {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public FeeConfigTypeEnum read(JsonReader jsonReader) throws IOException
            {
                String value = jsonReader.nextString();
                // An unrecognized fee_config_type string therefore deserializes as a null
                // feeConfigType rather than failing the parse.
                return FeeConfigTypeEnum.fromValue(String.valueOf(value));
            }
        }

    }

    /**The type of fee configuration
    */
    @Expose
    @SerializedName("fee_config_type")
    private FeeConfigTypeEnum feeConfigType;


    /**A key value map of parameters associated with the fee configuration
    */
    @Expose
    @SerializedName("fee_config_params")
    private Map<String, String> feeConfigParams;


    /**Returns 'FeeConfigDetails.feeConfigType', The type of fee configuration
    */
    public FeeConfigTypeEnum getFeeConfigType()
    {
        return this.feeConfigType;
    }

    /**
    * Setter for 'FeeConfigDetails.feeConfigType', The type of fee configuration
    */
    public void setFeeConfigType(FeeConfigTypeEnum feeConfigType)
    {
        this.feeConfigType = feeConfigType;
    }

    /**Returns 'FeeConfigDetails.feeConfigParams', A key value map of parameters associated with the fee configuration
    */
    public Map<String, String> getFeeConfigParams()
    {
        // Returns the stored map itself, so changes made through it by the caller are seen by this
        // object.
        return this.feeConfigParams;
    }

    /**
    * Setter for 'FeeConfigDetails.feeConfigParams', A key value map of parameters associated with the fee configuration
    */
    public void setFeeConfigParams(Map<String, String> feeConfigParams)
    {
        this.feeConfigParams = feeConfigParams;
    }

    /**
     * This method is for generating FeeConfigDetails object from JSON String.
     * @param json Json string representing FeeConfigDetails object
     * @return FeeConfigDetails representing FeeConfigDetails object
     **/
    public static FeeConfigDetails fromJson(String json) throws VelmelixApiException
    {
        try
        {
            Gson gson = new Gson();
            // Gson returns null for null or empty input instead of throwing, so callers must
            // handle a null result.
            return gson.fromJson(json, new TypeToken<FeeConfigDetails>(){}.getType());
        }
        catch(Exception e)
        {
            // Every parse failure, including malformed JSON, is rethrown with code 0 and no
            // further details.
            throw new VelmelixApiException("Unable to generate FeeConfigDetails object from Json String.", e, 0, null, null);
        }
    }

    /**
     * This method is for generating JSON String from FeeConfigDetails object.
     * @return String representing Json string of FeeConfigDetails object
     **/
    public String toJson() throws VelmelixApiException
    {
        try
        {
            Gson gson = new Gson();
            // A plain Gson instance ignores @Expose, so every non-transient field is written,
            // including any inherited from Base. Null fields are left out.
            return gson.toJson(this);
        }
        catch(Exception e)
        {
            throw new VelmelixApiException("Unable to generate Json String.", e, 0, null, null);
        }
    }

}
