/*
 * Carries a change to one squaring and grinding capability record, with only the id required by
 * validation. Its fields describe what the equipment can process, such as conduction type, rank,
 * dopant, side length, length range, resistivity and splice count, and it is also the base of the
 * display object.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacityKf;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改开方磨削设备加工能力对象（设备不允许修改）。
 */
@ApiModel("修改开方磨削设备加工能力对象")
@Data
public class MachineCapacityKfUDto {

    /**
     * The only field checked by validation; a null id fails before any change is made.
     */
    @NotNull(message = "id不能为空")
    @ApiModelProperty(value = "设备加工能力id", required = true)
    Integer id;

    @ApiModelProperty("设备Id")
    Long equipmentId;

    @ApiModelProperty(" 导电类型")
    String conductionType;

    @ApiModelProperty("规格")
    String specification;

    @ApiModelProperty("产品等级")
    String productRank;

    @ApiModelProperty("掺杂剂")
    String dopant;

    /**
     * A decimal here, while the side-length range below is text.
     */
    @ApiModelProperty("边长")
    BigDecimal sideLength;

    @ApiModelProperty("是否整棒（0：无限制，1：整棒，2：拼棒）")
    Integer stickCount;

    @ApiModelProperty("圆棒产品等级")
    String ybProductGrade;

    @ApiModelProperty("产品类别")
    String productType;

    /**
     * Both length bounds are text, so no check here keeps min below max.
     */
    @ApiModelProperty("长度范围min")
    String lengthRangeMin;

    @ApiModelProperty("长度范围max")
    String lengthRangeMax;

    @ApiModelProperty("方棒边长范围")
    String sideLengthRange;

    @ApiModelProperty("电阻档位")
    String resistanceLevel;

    @ApiModelProperty("研发唯一标识")
    String rdonlylogo;

    @ApiModelProperty("是否研发")
    Boolean rdlogo;

    @ApiModelProperty("拼数")
    String sticksCount;

    @ApiModelProperty("电阻率")
    String resistivity;

    @ApiModelProperty("电阻类型")
    String resistanceType;

    @ApiModelProperty("设备类别")
    Integer category;

    @ApiModelProperty("理论产能")
    Integer theoryCapacity;

    @ApiModelProperty("单位")
    String unit;
}
