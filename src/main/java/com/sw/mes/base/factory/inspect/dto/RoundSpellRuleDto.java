/*
 * Holds one round-bar splicing rule as plain data: its matching criteria, yes/no flags, status and
 * audit fields. Swagger annotations describe each field in the API docs, and Jackson formats the
 * two timestamps.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, including the
 * package-private ones below.
 */
@Data
@ApiModel("圆棒拼棒规则Dto")

public class RoundSpellRuleDto{
    private Integer id;

    @ApiModelProperty(value = "圆棒规格")
    String specs;

    @ApiModelProperty(value = "产品等级")
    String productGrade;

    @ApiModelProperty(value = "实验等级")
    String experimentGrade;

    @ApiModelProperty(value = "长度范围")
    String length;

    @ApiModelProperty(value = "直径差")
    Integer diamDiff;

    @ApiModelProperty(value = "订单类型")
    String orderType;
    @ApiModelProperty(value = "下发区域")
    String area;
    /**
     * Per their descriptions, twist, thin, thinCut and bevel each take 0 for the default "no" and
     * 1 for "yes".
     */
    @ApiModelProperty(value = "扭【0：默认，否；1：是；】")
    Integer twist;
    @ApiModelProperty(value = "细 【0：默认，否；1：是；】")
    Integer thin;
    @ApiModelProperty(value = "细减 【0：默认，否；1：是；】")
    Integer thinCut;
    @ApiModelProperty(value = "斜【0：默认，否；1：是；】")
    Integer bevel;
    @ApiModelProperty(value = "导电型号")
    String conductiveModel;
    @ApiModelProperty(value = "产品类别")
    String productType;

    /**
     * Per its description, 0 marks the rule closed and 1 marks it open.
     */
    @ApiModelProperty(value = "状态说明【0：默认，无效close;1:启用，有效open;】", required = true)
    Integer ruleType;

    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;

    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;

    /**
     * Both timestamps are written and read as year-month-day hour:minute:second text in 24-hour
     * form, not as epoch milliseconds.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    @ApiModelProperty(value = "等级码")
    String levelCode;
    @ApiModelProperty(value = "拼数")
    String stickCount;

    @ApiModelProperty(value = "名称")
    String name;
}
