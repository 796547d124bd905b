/*
 * Holds a snapshot of one class-monitor model as it was before a change or deletion, together with
 * the operation type, who performed it and when. People appear by name, work number and code
 * rather than by user id, and the time is written as yyyy-MM-dd HH:mm:ss text.
 */
package com.sw.mes.base.factory.init.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 班长模型操作日志Dto：一次修改或删除前班长模型的样子。
 */
@ApiModel(value = "班长模型操作日志Dto")
@Data
public class ClassMonitorModelLogDto {

    private Integer id;

    /**
     * Links the snapshot to the model it records; several log rows can carry the same value.
     */
    @ApiModelProperty(value = "班长模型id")
    private Integer classMonitorModelId;

    @ApiModelProperty(value = "人员姓名")
    private String userRealName;

    @ApiModelProperty(value = "工号")
    private String userWorkNo;

    @ApiModelProperty(value = "人员代码")
    private String userCode;

    @ApiModelProperty(value = "班组")
    private String teamName;

    @ApiModelProperty(value = "班次")
    private String classNoName;

    @ApiModelProperty(value = "设备编号")
    private String equipmentCode;

    @ApiModelProperty(value = "所属工序")
    private String subordinateProcess;

    @ApiModelProperty(value = "所属模块")
    private String subordinateModule;

    @ApiModelProperty(value = "所属系列")
    private String subordinateSeries;

    @ApiModelProperty(value = "操作类型：修改、删除")
    private String type;

    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "操作人")
    private String updateUserName;

    @ApiModelProperty(value = "操作时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;
}
