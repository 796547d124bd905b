/*
 * Carries one square-bar product model: part number, category, grade, conductive type, dopant,
 * crystal diameter, side length, resistivity bounds and audit fields. Lombok @Data generates
 * accessors, equals, hashCode and toString for every field, including the package-private ones.
 * The required flags on productNo and productType only mark the Swagger documentation and do not
 * validate anything. Jackson writes and reads createTime with the yyyy-MM-dd HH:mm:ss pattern.
 */
package com.sw.mes.base.factory.product.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 方棒产品类型Dto对象
 */
@ApiModel("方棒产品类型Dto")
@Data
public class FbProductModelDto {

    /**
     * Has no ApiModelProperty, so Swagger lists it by name and type only; as an Integer wrapper it
     * can hold null.
     */
    private Integer id;

    /** 产品料号 */
    @ApiModelProperty(value = "产品料号", required = true)
    String productNo;

    /** 产品类别 */
    @ApiModelProperty(value = "产品类别", required = true)
    String productType;

    /** 方棒产品等级 */
    @ApiModelProperty("方棒产品等级")
    String productLevel;

    /** 导电型号 */
    @ApiModelProperty("导电型号")
    String conductiveType;

    /** 掺杂剂 */
    @ApiModelProperty("掺杂剂")
    String dopant;

    /** 单晶直径 */
    @ApiModelProperty("单晶直径")
    BigDecimal crystalDiameter;

    /** 边长 */
    @ApiModelProperty("边长")
    BigDecimal sideLength;

    /** 产品模型规格 */
    @ApiModelProperty("产品模型规格")
    String specs;

    /** 电阻率上限 */
    @ApiModelProperty("电阻率上限")
    BigDecimal resistivityMax;

    /** 电阻率下限 */
    @ApiModelProperty("电阻率下限")
    BigDecimal resistivityMin;

    /** 备注 */
    @ApiModelProperty("备注")
    String remark;

    /** 创建人 */
    @ApiModelProperty("创建人")
    String createUser;

    /** 物料类型Id */
    @ApiModelProperty("物料类型Id")
    Integer materialTypeId;

    /** 产品类型 */
    @ApiModelProperty("产品类型")
    String materialTypeName;
    
    /** 创建时间 */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    Date createTime;
    
    /**
     * 方棒边长
     */
    @ApiModelProperty("方棒边长")
    private String sideLengthRange;
}
