/*
 * Lombok data bean for one cut segment of a line-drawing detail: its number, owning crystal id,
 * crystal type and length.
 */
package com.sw.mes.core.dto;

import java.math.BigDecimal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 画线明细（截断后的一段），由 YB 服务的 getPaintingLineDetail 返回。
 */
@ApiModel("画线明细Dto")
@Data
public class ProductionPaintingLineDetailDto1 {

    @ApiModelProperty("段号（加工单号）")
    private String no;

    @ApiModelProperty("所属长晶id")
    private Integer crystalId;

    @ApiModelProperty("晶棒类型，1 为方棒")
    private Integer crystalType;

    /**
     * BigDecimal keeps a decimal length exact, without binary floating-point rounding.
     */
    @ApiModelProperty("长度")
    private BigDecimal length;
}
