/*
 * Holds one rule record as a Lombok @Data bean with generated accessors, equals, hashCode and
 * toString, while the Swagger annotations describe each field in the API docs.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@ApiModel("WMS出库规则Dto")
@Data
public class WmsOutRuleDto {
    private Integer id;
    @ApiModelProperty("见埚底料是否可出库")
    Integer potBottom;
    @ApiModelProperty("复投次数")
    String frequencyNum;
    @ApiModelProperty("产品等级")
    String productGrade;
    @ApiModelProperty("T段")
    Integer tPiecewise;
    @ApiModelProperty("W段")
    Integer wPiecewise;
    @ApiModelProperty("非标")
    Integer noStandard;
    @ApiModelProperty("细")
    Integer thin;
    @ApiModelProperty("细减")
    Integer thinCut;
    @ApiModelProperty("扭")
    Integer twist;
    @ApiModelProperty("段号")
    String piecewiseNum;
    @ApiModelProperty("返切")
    Integer cutBack;
    @ApiModelProperty("画线实验标记")
    Integer drawLine;
    /**
     * Setting required to true only marks the field in the Swagger docs and does not validate
     * incoming values.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;
}
