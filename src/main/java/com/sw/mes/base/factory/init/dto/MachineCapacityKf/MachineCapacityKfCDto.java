/*
 * Request body for creating an equipment processing-capability record, described to the API docs
 * by Swagger annotations; only equipmentId carries a @NotNull constraint, enforced only when a
 * caller validates the object.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacityKf;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, whether
 * package-private or private.
 */
@Data
@ApiModel("增加设备加工能力对象")
public class MachineCapacityKfCDto {
    /**
     * 设备ID
     */
    @ApiModelProperty("设备Id")
    @NotNull(message = "设备Id，不能为空")
    Long equipmentId;
    /**
     * 导电类型
     */
    @ApiModelProperty(" 导电类型")
    String conductionType;
    @ApiModelProperty("规格")
    String specification;
    @ApiModelProperty("产品等级")
    String productRank;
    @ApiModelProperty("掺杂剂")
    String dopant;
    /**
     * 边长
     */
    @ApiModelProperty("边长")
    BigDecimal sideLength;
    /**
     * 是否整棒
     */
    @ApiModelProperty("是否整棒（0：无限制，1：整棒，2：拼棒）")
    Integer stickCount;


    @ApiModelProperty("圆棒产品等级")
    String ybProductGrade;

    @ApiModelProperty("产品类别")
    String productType;

    /**
     * Both length bounds are plain strings, so nothing here checks that min is numeric or not
     * above max.
     */
    @ApiModelProperty("长度范围min")
    String lengthRangeMin;

    @ApiModelProperty("长度范围max")
    String lengthRangeMax;

    @ApiModelProperty("方棒边长范围")
    String sideLengthRange;



    @ApiModelProperty("电阻档位")
    private String resistanceLevel;


    @ApiModelProperty("研发唯一标识")
    String rdonlylogo;

    @ApiModelProperty("是否研发")
    Boolean rdlogo;

    /**
     * A String kept apart from the Integer stickCount.
     */
    @ApiModelProperty("拼数")
    String sticksCount;

    @ApiModelProperty("电阻率")

    String resistivity;

    @ApiModelProperty("电阻类型")
    String resistanceType;

    /**
     * 设备类别
     */
    @ApiModelProperty("设备类别")
    Integer category;


    /**
     * 理论产能
     */
    @ApiModelProperty("理论产能")
    Integer theoryCapacity;

    /**
     * 单位
     */
    @ApiModelProperty("单位")
    String unit;


}
