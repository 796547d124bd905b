/*
 * Carries one button press on a device to the YB real-time service, through
 * YbFeignClients.buttonClick.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

import lombok.Data;

/**
 * 按钮操作消息：向实时系统（YB）报告某台设备上的一次按钮操作，如开始待机、结束待机。
 */
@Data
@ApiModel("按钮操作Dto")
public class ButtonClickDto {

    @ApiModelProperty("设备编号")
    private String equipmentCode;

    @ApiModelProperty("设备系列")
    private String series;

    @ApiModelProperty("操作人")
    private String userName;

    @ApiModelProperty("按钮名称，如：开始待机、结束待机")
    private String buttonName;

    /**
     * Values are plain Objects, so they go into the request body as whatever types the caller puts
     * in.
     */
    @ApiModelProperty("附加参数，如 reason（原因）")
    private Map<String, Object> params;
}
