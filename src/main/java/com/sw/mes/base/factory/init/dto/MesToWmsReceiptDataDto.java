/*
 * Carries MES's answer to a WMS transfer-out order: the order number, an accept or reject flag and
 * ten spare text fields.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "MesToWms退库接收Dto")
@Data
public class MesToWmsReceiptDataDto {

    @ApiModelProperty(value = "WMS调拨出库单号")
    String orderNum;
    /**
     * The flag is a one-letter string, not a boolean or enum, so any other value passes through
     * unchecked.
     */
    @ApiModelProperty(value = "MES接收/拒收标识(S：接收/E：拒收)")
    String isReceive;
    /**
     * The ten define fields are free-form reserved slots whose meaning this class does not fix.
     */
    @ApiModelProperty(value = "预留字段1")
    String define1;
    @ApiModelProperty(value = "预留字段2")
    String define2;
    @ApiModelProperty(value = "预留字段3")
    String define3;
    @ApiModelProperty(value = "预留字段4")
    String define4;
    @ApiModelProperty(value = "预留字段5")
    String define5;
    @ApiModelProperty(value = "预留字段6")
    String define6;
    @ApiModelProperty(value = "预留字段7")
    String define7;
    @ApiModelProperty(value = "预留字段8")
    String define8;
    @ApiModelProperty(value = "预留字段9")
    String define9;
    @ApiModelProperty(value = "预留字段10")
    String define10;

}
