/*
 * Carries one detail row of a line-painting rule as JSON and between layers: a valid rod-length
 * range in millimetres, a segment count, per-segment lengths held as text, and who created or
 * changed the row and when.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, including the
 * package-private ones.
 */
@Data
@ApiModel("画线规则详情Dto")
public class PaintingLineDetailsDto {

    private Integer id;

    @ApiModelProperty("规则ID")
    Integer lineId;
    /**
     * BigDecimal keeps the millimetre bounds exact rather than rounding them as a double would.
     */
    @ApiModelProperty("有效棒长min(单位：mm)")
    BigDecimal minLength;
    @ApiModelProperty("有效棒长max(单位：mm)")
    BigDecimal maxLength;
    @ApiModelProperty("段数")
    Integer piecewiseNum;
    @ApiModelProperty("每段长度")
    String length;
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

}
