package com.velmelix.feecalculationapi.client.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * FeeConfigDetailsVO
 */
@ApiModel(description = "The fee config details of fee configured for the biller in Velmelix.")
public class FeeConfigDetailsVO {
  @SerializedName("fee_config_type")
  @Expose
  private FeeConfigTypeEnum feeConfigType = null;

  /**
   * The fee config type of the fee configured for the biller in Velmelix.
   */
  @JsonAdapter(FeeConfigTypeEnum.Adapter.class)
  public enum FeeConfigTypeEnum {
    /**
     * The wire values are the lowercase strings, and Adapter reads and writes them instead of the
     * constant names.
     */
    FIXED("fixed"),
    PERCENTAGE("percentage");

    private String value;

    FeeConfigTypeEnum(String value) {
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
     * The match is exact and case-sensitive. Unknown or null text returns null rather than
     * throwing.
     */
    public static FeeConfigTypeEnum fromValue(String text) {
      for (FeeConfigTypeEnum b : FeeConfigTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    /**
     * FeeConfigTypeEnum Adapter class
     */
    public static class Adapter extends TypeAdapter<FeeConfigTypeEnum> {
      /**
       * write call for FeeConfigTypeEnum Adapter
       */
      @Override
      public void write(final JsonWriter jsonWriter, final FeeConfigTypeEnum enumeration)
            throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      /**
       * read call for FeeConfigTypeEnum Adapter
       */
      @Override
      public FeeConfigTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Expects a JSON string token. A value outside the enum deserializes to null.
        String value =  jsonReader.nextString();
        return FeeConfigTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Stays null until it is set or an item is added.
   */
  @SerializedName("fee_config_params")
  @Expose
  private Map<String, String> feeConfigParams = null;

  /**
   * @param feeConfigType The fee config type of the fee configured for the biller
   *                      in Velmelix.
   * @return the {@link FeeConfigDetailsVO} instance.
   */
  public FeeConfigDetailsVO feeConfigType(FeeConfigTypeEnum feeConfigType) {
    this.feeConfigType = feeConfigType;
    return this;
  }

  /**
   * The fee config type of the fee configured for the biller in Velmelix.
   *
   * @return feeConfigType
   */
  @ApiModelProperty(example = "fixed", value = "The fee config type of the fee configured "
      + "for the biller in Velmelix.")
  public FeeConfigTypeEnum getFeeConfigType() {
    return feeConfigType;
  }

  public void setFeeConfigType(FeeConfigTypeEnum feeConfigType) {
    this.feeConfigType = feeConfigType;
  }

  /**
   * @param feeConfigParams The fee config params for the fee configured for the biller
   *                        in Velmelix.
   * @return the {@link FeeConfigDetailsVO} instance.
   */
  public FeeConfigDetailsVO feeConfigParams(Map<String, String> feeConfigParams) {
    // Stores the caller's map itself, so the caller's later changes show through.
    // putFeeConfigParamsItem also writes into it, and fails if that map is unmodifiable.
    this.feeConfigParams = feeConfigParams;
    return this;
  }

  /**
   * Creates a HashMap on first use, so key order is not kept. Putting an existing key replaces its
   * value.
   */
  public FeeConfigDetailsVO putFeeConfigParamsItem(String key, String feeConfigParamsItem) {
    if (this.feeConfigParams == null) {
      this.feeConfigParams = new HashMap<String, String>();
    }
    this.feeConfigParams.put(key, feeConfigParamsItem);
    return this;
  }

  /**
   * The fee config params for the fee configured for the biller in Velmelix.
   *
   * @return feeConfigParams
   */
  @ApiModelProperty(value = "The fee config params for the fee configured for "
      + "the biller in Velmelix.")
  public Map<String, String> getFeeConfigParams() {
    return feeConfigParams;
  }

  public void setFeeConfigParams(Map<String, String> feeConfigParams) {
    this.feeConfigParams = feeConfigParams;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() means a subclass instance never equals this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeeConfigDetailsVO feeConfigDetailsVO = (FeeConfigDetailsVO) o;
    // A null field equals only a null field. An empty map does not equal null.
    return Objects.equals(this.feeConfigType, feeConfigDetailsVO.feeConfigType)
        && Objects.equals(this.feeConfigParams, feeConfigDetailsVO.feeConfigParams);
  }

  @Override
  public int hashCode() {
    return Objects.hash(feeConfigType, feeConfigParams);
  }


  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class FeeConfigDetailsVO {\n");

    sb.append("    feeConfigType: ").append(toIndentedString(feeConfigType)).append("\n");
    sb.append("    feeConfigParams: ")
        .append(toIndentedString(feeConfigParams))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text "null".
    if (o == null) {
      return "null";
    }
    // Indents the nested lines of a value's toString() by 4 spaces so they sit under this object's
    // block.
    return o.toString().replace("\n", "\n    ");
  }
}
