/*
 * Describes how a fee is structured: a structure kind plus a list of detail entries, both read
 * from or written to JSON with Gson. FeeCalculator holds an instance as fee_config, and it can
 * also be converted on its own through fromJson and toJson. Because it extends Base, it also
 * carries the invocation mode, context and end point fields, and default Gson output includes them
 * when set.
 */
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
import java.util.List;

/**
 * Fee Configuration
 */
public class FeeConfig extends Base {

    /**
     * Fee Structure
     */
    @JsonAdapter(FeeStructureEnum.Adapter.class)
    public enum FeeStructureEnum {
        /**
         * There are five structures: a flat fee, a percentage fee or a combination fee, the latter
         * two each with or without limits. The wire strings are the lower-case names shown.
         */
        FLAT_FEE("flat_fee"),
        PERCENTAGE_FEE_WITHOUT_LIMITS("percentage_fee_without_limits"),
        PERCENTAGE_FEE_WITH_LIMITS("percentage_fee_with_limits"),
        COMBINATION_FEE_WITHOUT_LIMITS("combination_fee_without_limits"),
        COMBINATION_FEE_WITH_LIMITS("combination_fee_with_limits");

        private String value;

        FeeStructureEnum(String value) {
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
         * Matching uses the wire string, so "flat_fee" yields FLAT_FEE while "FLAT_FEE" yields
         * null.
         */
        public static FeeStructureEnum fromValue(String text) {
            for (FeeStructureEnum b : FeeStructureEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<FeeStructureEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final FeeStructureEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public FeeStructureEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown structure string reads as null instead of failing the parse.
                String value =  jsonReader.nextString();
                return FeeStructureEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Fee Structure (enum: flat_fee, percentage_fee_without_limits, percentage_fee_with_limits,
     * combination_fee_without_limits, combination_fee_with_limits)
     */
    @Expose
    @SerializedName("fee_structure")
    private FeeStructureEnum feeStructure;

    /**
     * Fee details (List of FeeConfigDetails objects)
     */
    @Expose
    @SerializedName("fee_config_details")
    private List<FeeConfigDetails> feeConfigDetails;

    public FeeStructureEnum getFeeStructure() {
        return this.feeStructure;
    }

    public void setFeeStructure(FeeStructureEnum feeStructure) {
        this.feeStructure = feeStructure;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<FeeConfigDetails> getFeeConfigDetails() {
        return this.feeConfigDetails;
    }

    /**
     * Stores the given list reference. A null drops fee_config_details from toJson output, since
     * default Gson skips null fields.
     */
    public void setFeeConfigDetails(List<FeeConfigDetails> feeConfigDetails) {
        this.feeConfigDetails = feeConfigDetails;
    }

    /**
     * Generate FeeConfig object from JSON string
     * @return FeeConfig
     * @throws VelmelixApiException
     */
    public static FeeConfig fromJson(String json)
            throws VelmelixApiException {
        // Any parse failure is wrapped in VelmelixApiException with the cause kept. Null or empty
        // input returns null.
        try {
            // With default settings, @Expose has no effect and keys map through @SerializedName.
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<FeeConfig>(){}.getType());
        } catch (Exception e) {
            throw new VelmelixApiException("Unable to generate FeeConfig object from Json String.", e, 0, null, null);
        }
    }

    /**
     * Generate JSON String from FeeConfig object
     * @return JSON String
     * @throws VelmelixApiException
     */
    public String toJson() throws VelmelixApiException {
        try {
            Gson gson = new Gson();
            // Inherited Base fields appear in the output whenever they are non-null.
            return gson.toJson(this);
        } catch (Exception e) {
            throw new VelmelixApiException("Unable to generate Json String.", e, 0, null, null);
        }
    }
}
