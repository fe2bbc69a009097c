package com.velmelix.feecalculationapi.client.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * FeeEvaluateResponseVO
 */
@ApiModel(description = "The fee evaluated for a payment, with the configuration that gave it.")
public class FeeEvaluateResponseVO {
  @SerializedName("fee_type")
  @Expose
  private String feeType = null;

  @SerializedName("fee_amount")
  @Expose
  private String feeAmount = null;

  @SerializedName("fee_config")
  @Expose
  private FeeConfigVO feeConfig = null;

  /**
   * The fee type, such as add_to_principal.
   *
   * @return feeType
   */
  @ApiModelProperty(example = "add_to_principal", value = "The fee type.")
  public String getFeeType() {
    return feeType;
  }

  /**
   * The fee amount.
   *
   * @return feeAmount
   */
  @ApiModelProperty(example = "3.50", value = "The fee amount.")
  public String getFeeAmount() {
    return feeAmount;
  }

  /**
   * The fee configuration used to calculate the fee.
   *
   * @return feeConfig
   */
  @ApiModelProperty(value = "")
  public FeeConfigVO getFeeConfig() {
    return feeConfig;
  }
}
