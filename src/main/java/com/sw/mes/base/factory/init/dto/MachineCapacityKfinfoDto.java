/*
 * Holds one lot line of squaring-machine capacity: product attributes, with length and rod count
 * as text and side length as a decimal.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 开方机产能批号信息Dto
 */
@ApiModel(value = "开方机产能批号信息Dto")
@Data
public class MachineCapacityKfinfoDto {

    private Integer id;

    @ApiModelProperty(value = "导电类型")
    private String conductionType;

    @ApiModelProperty(value = "规格")
    private String specification;

    @ApiModelProperty(value = "产品等级")
    private String productRank;

    @ApiModelProperty(value = "长度")
    private String length;

    @ApiModelProperty(value = "边长")
    private BigDecimal sideLength;

    /**
     * Text, so it is neither summed nor checked as a number here.
     */
    @ApiModelProperty(value = "根数")
    private String counts;
}
