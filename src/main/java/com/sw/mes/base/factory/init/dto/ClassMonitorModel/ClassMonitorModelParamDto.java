/*
 * Carries the request body used to create or change a class-monitor model, with the person and the
 * monitor given as user ids; bean validation rejects a missing user id or a blank team name.
 */
package com.sw.mes.base.factory.init.dto.ClassMonitorModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 班长模型的创建、修改参数：人员和班长以用户id给出。
 */
@ApiModel(value = "工厂配置模型参数Dto")
@Data
public class ClassMonitorModelParamDto {

    /**
     * Left null when creating; a change needs it to find the existing record.
     */
    @ApiModelProperty(value = "id，修改时必填")
    private Integer id;

    @NotNull(message = "人员不能为空")
    @ApiModelProperty(value = "人员用户id", required = true)
    private Integer userId;

    @ApiModelProperty(value = "班长用户id")
    private Integer monitorUserId;

    @ApiModelProperty(value = "人员代码")
    private String userCode;

    @NotBlank(message = "班组不能为空")
    @ApiModelProperty(value = "班组", required = true)
    private String teamName;

    @ApiModelProperty(value = "班次")
    private String classNoName;

    @ApiModelProperty(value = "所属区域id")
    private Integer factoryModelId;

    @ApiModelProperty(value = "设备编号（多个逗号隔开）")
    private String equipmentCode;

    /**
     * Each series is wrapped in commas on both sides, so the text starts and ends with a comma, as
     * in ,S1,S2,.
     */
    @ApiModelProperty(value = "负责系列（,S1,S2,）")
    private String careSeries;

    @ApiModelProperty(value = "状态 0 启用 1 关闭")
    private Integer status;

    /**
     * Codes are quoted and comma-wrapped, as in ,"A01","B01",; the module and series fields below
     * use the same form.
     */
    @ApiModelProperty(value = "所属工序（,\"A01\",\"B01\",）")
    private String subordinateProcess;

    @ApiModelProperty(value = "所属模块（,\"A01\",\"B01\",）")
    private String subordinateModule;

    @ApiModelProperty(value = "所属系列（,\"A01\",\"B01\",）")
    private String subordinateSeries;
}
