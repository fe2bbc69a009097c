/*
 * Gson-mapped model of one biller fee configuration: a fee structure plus a list of
 * FeeConfigDetailsVO entries. The nested enum travels over the wire as its lowercase string
 * through its own Adapter, and fromValue maps text back to a constant, giving null for text it
 * does not know. Fluent setters return this so calls can be chained, and addFeeConfigDetailsItem
 * creates the list on first use. equals, hashCode and toString all cover both fields.
 */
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * FeeConfigVO
 */
@ApiModel(description = "Configuration for the biller that is used to calculate fee. "
    + "A biller can have multiple fee configurations. The one that matches the best "
    + "for a payment is applied.")
public class FeeConfigVO {
  /**
   * Stays null until set; reading an unrecognised fee_structure string also leaves it null.
   */
  @SerializedName("fee_structure")
  @Expose
  private FeeStructureEnum feeStructure = null;

  /**
   * The fee structure of the fee configured for the biller in Velmelix.
   */
  @JsonAdapter(FeeStructureEnum.Adapter.class)
  public enum FeeStructureEnum {
    FLAT_FEE("flat_fee"),
    PERCENTAGE_FEE_WITHOUT_LIMITS("percentage_fee_without_limits"),
    PERCENTAGE_FEE_WITH_LIMITS("percentage_fee_with_limits"),
    COMBINATION_FEE_WITHOUT_LIMITS("combination_fee_without_limits"),
    COMBINATION_FEE_WITH_LIMITS("combination_fee_with_limits");

    /**
     * The wire string, used both when writing JSON and when matching on read.
     */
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
     * Linear scan with an exact, case-sensitive match, so "flat_fee" gives FLAT_FEE while
     * "FLAT_FEE" or null text gives null.
     */
    public static FeeStructureEnum fromValue(String text) {
      for (FeeStructureEnum b : FeeStructureEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    /**
     * FeeStructureEnum Adapter Class
     */
    public static class Adapter extends TypeAdapter<FeeStructureEnum> {
      /**
       * write call for FeeStructureEnum Adapter
       */
      @Override
      public void write(final JsonWriter jsonWriter, final FeeStructureEnum enumeration)
            throws IOException {
        // Writes the lowercase wire value such as "flat_fee", not the constant name.
        jsonWriter.value(enumeration.getValue());
      }

      /**
       * read call for FeeStructureEnum Adapter
       */
      @Override
      public FeeStructureEnum read(final JsonReader jsonReader) throws IOException {
        String value =  jsonReader.nextString();
        // An unknown string becomes null rather than an exception, so callers must null-check
        // getFeeStructure after parsing.
        return FeeStructureEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("fee_config_details")
  @Expose
  private List<FeeConfigDetailsVO> feeConfigDetails = null;

  /**
   * @param feeStructure The fee structure of the fee configured for the biller in Velmelix.
   * @return the {@link FeeConfigVO} instance.
   */
  public FeeConfigVO feeStructure(FeeStructureEnum feeStructure) {
    this.feeStructure = feeStructure;
    return this;
  }

  /**
   * The fee structure of the fee configured for the biller in Velmelix.
   *
   * @return feeStructure
   */
  @ApiModelProperty(example = "flat_fee", value = "The fee structure of the fee configured "
      + "for the biller in Velmelix.")
  public FeeStructureEnum getFeeStructure() {
    return feeStructure;
  }

  public void setFeeStructure(FeeStructureEnum feeStructure) {
    this.feeStructure = feeStructure;
  }

  /**
   * @param feeConfigDetails the fee config details
   * @return the {@link FeeConfigVO} instance.
   */
  public FeeConfigVO feeConfigDetails(List<FeeConfigDetailsVO> feeConfigDetails) {
    // Keeps the caller's list reference as given, so later changes to that list show up here.
    this.feeConfigDetails = feeConfigDetails;
    return this;
  }

  /**
   * Creates an ArrayList on first use; if a list was supplied earlier, the item is appended to
   * that same list, which must then support add.
   */
  public FeeConfigVO addFeeConfigDetailsItem(FeeConfigDetailsVO feeConfigDetailsItem) {
    if (this.feeConfigDetails == null) {
      this.feeConfigDetails = new ArrayList<FeeConfigDetailsVO>();
    }
    this.feeConfigDetails.add(feeConfigDetailsItem);
    return this;
  }

  /**
   * Get feeConfigDetails
   *
   * @return feeConfigDetails
   */
  @ApiModelProperty(value = "")
  public List<FeeConfigDetailsVO> getFeeConfigDetails() {
    return feeConfigDetails;
  }

  public void setFeeConfigDetails(List<FeeConfigDetailsVO> feeConfigDetails) {
    this.feeConfigDetails = feeConfigDetails;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeeConfigVO feeConfigVO = (FeeConfigVO) o;
    // List equality is order-sensitive and compares elements with FeeConfigDetailsVO.equals.
    return Objects.equals(this.feeStructure, feeConfigVO.feeStructure)
        && Objects.equals(this.feeConfigDetails, feeConfigVO.feeConfigDetails);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal objects hash alike.
    return Objects.hash(feeStructure, feeConfigDetails);
  }


  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class FeeConfigVO {\n");

    sb.append("    feeStructure: ").append(toIndentedString(feeStructure)).append("\n");
    sb.append("    feeConfigDetails: ")
        .append(toIndentedString(feeConfigDetails))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines so nested output, such as each FeeConfigDetailsVO block, sits
    // four spaces under its field name.
    return o.toString().replace("\n", "\n    ");
  }
}
