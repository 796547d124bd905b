/*
 * Carries one line-painting rule as JSON: its name, spec, dopant, on/off status, segmenting
 * settings (start position, preferred, shortest and abnormal segment lengths, fixed tail length),
 * default head-removal length with reason, completion status and creation audit data.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel("画线规则Dto")
public class PaintingLineDto {

    /**
     * The id has no Swagger description, so the API docs list it without one.
     */
    private Integer id;
    @ApiModelProperty("画线规则名称")
    String ruleName;
    @ApiModelProperty("规格")
    String specs;
    @ApiModelProperty("掺杂剂")
    String dopant;
    @ApiModelProperty("状态说明【0：默认，无效close;1:启用，有效open;】")
    Integer ruleType;
    @ApiModelProperty("创建者")
    String userCreate;
    /**
     * Jackson writes and reads the creation time as text in this pattern.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty("开始划线位置")
    private String startLinePosition;
    @ApiModelProperty("导电型号/型号")
    private String conductiveType;
    /**
     * The positive-integer limit here and on the shortest length is stated only in the docs; no
     * validation annotation enforces it.
     */
    @ApiModelProperty("优先分段长(数值大于0且为整数)")
    private Integer preferredSegmentLength;
    @ApiModelProperty("最短分段长(数值大于0且为整数)")
    private Integer shortestSegmentLength;
    @ApiModelProperty("状态说明：【0: 默认-否，未完结;1: 是,已完结 】")
    private Integer finishStatus;
    /**
     * The tail length is a BigDecimal, while the other segment lengths are whole integers.
     */
    @ApiModelProperty("尾段定长")
    private BigDecimal tailFixedLength;
    @ApiModelProperty("异常分段最大长度")
    private Integer abnormalSegmenteLength;

    @ApiModelProperty("默认去头长度")
    private Integer headDefaultLength;
    @ApiModelProperty("默认去头长度原因")
    private String headDefaultReason;


}
