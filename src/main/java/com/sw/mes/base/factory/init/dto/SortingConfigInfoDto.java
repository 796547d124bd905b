/*
 * Holds the sorting setup of one order, keyed by id and order number. Lombok @Data supplies the
 * accessors, equals and toString.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SortingConfigInfoDto {
    @ApiModelProperty(value = "订单id")
    private Long id;

    @ApiModelProperty(value = "订单编号")
    String aufnr;

    @ApiModelProperty(value = "产品等级")
    String productGrade;

    @ApiModelProperty(value = "导电型号")
    String conductiveType;

    @ApiModelProperty(value = "规格")
    String specifications;

    @ApiModelProperty(value = "边长")
    String sideLength;

    @ApiModelProperty(value = "掺杂剂")
    String dopant;

    /**
     * The quantity is held as a String, so callers must parse it themselves.
     */
    @ApiModelProperty(value = "缓存数量")
    String count;

    @ApiModelProperty(value = "是否整棒（0：无限制，1：整棒，2：拼棒）")
    Integer stickCount;

    /**
     * The comma-separated lists for devices and ports are kept as single strings. Splitting them
     * is left to the code that reads them.
     */
    @ApiModelProperty(value = "排产设备（多个逗号隔开）")
    String deviceCodes;

    @ApiModelProperty(value = "分选口（多个逗号隔开）")
    String sortingPort;

    @ApiModelProperty(value = "圆棒产品等级")
    String ybProductGrade;
}
