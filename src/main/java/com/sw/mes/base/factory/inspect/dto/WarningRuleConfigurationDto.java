/*
 * Holds one warning rule configuration for transfer: its name, dopant and specification, four
 * integer flags whose 0/1 meanings are given in the field comments, condition text with a display
 * form, and audit fields. Lombok @Data generates accessors, equals, hashCode and toString. Jackson
 * writes both Date fields as text in the yyyy-MM-dd HH:mm:ss pattern.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 预警规则配置Dto
 */
@Data
@ApiModel("预警规则配置Dto")
public class WarningRuleConfigurationDto {

    /**
     * The JsonFormat pattern on gmtCreate and gmtUpdate sets no timezone, so Jackson formats those
     * dates in its default timezone, which is UTC unless the ObjectMapper is configured otherwise.
     */
    private Integer id;
    /**
     * 异常名称
     */
    @ApiModelProperty("异常名称")
    String name;
    /**
     * 掺杂剂
     */
    @ApiModelProperty("掺杂剂")
    String dopant;
    /**
     * 规格
     */
    @ApiModelProperty("规格")
    String specification;
    /**
     * 状态[0: 默认,失效;1: 是,生效 ]
     */
    @ApiModelProperty("状态[0: 默认,失效;1: 是,生效 ]")
    Integer status;
    /**
     * 是否限制报料[0: 默认,限制;1: 不限制 ]
     */
    @ApiModelProperty("是否限制报料[0: 默认,限制;1: 不限制 ]")
    Integer restrictedReporting;
    /**
     * 是否处理[0: 默认,需处理;1: 不需处理 ]
     */
    @ApiModelProperty("是否处理[0: 默认,需处理;1: 不需处理 ]")
    Integer manageStatus;
    /**
     * 是否使用状态[0: 默认,未生效使用;1: 规则使用中 ]
     */
    @ApiModelProperty("是否使用状态[0: 默认,未生效使用;1: 规则使用中 ]")
    Integer ruleStatus;
    /**
     * 条件
     */
    @ApiModelProperty("条件")
    String conditions;
    /**
     * 条件-显示
     */
    @ApiModelProperty("条件-显示")
    String conditionsShow;
    /**
     * 创建人
     */
    @ApiModelProperty("创建人")
    String userCreate;
    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    /**
     * 修改者
     */
    @ApiModelProperty("修改者")
    String userUpdate;
    /**
     * 修改时间
     */
    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    /**
     * 删除标识[0: 默认;1: 删除 ]
     */
    @ApiModelProperty("删除标识[0: 默认;1: 删除 ]")
    Integer deleteFlag;
}
