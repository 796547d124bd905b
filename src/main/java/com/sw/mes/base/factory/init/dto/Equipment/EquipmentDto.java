/*
 * Returns one piece of equipment with the names of its device type and category and its place in
 * the factory model, from enterprise and region down to module, series and partition. It also
 * carries the live state: running status and reason, current process step and when it changed,
 * standby start or end, and online or fault state. Dates are written as yyyy-MM-dd HH:mm:ss text.
 */
package com.sw.mes.base.factory.init.dto.Equipment;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 设备Dto：设备及其设备类型、所属区域。
 */
@ApiModel(value = "设备Dto")
@Data
public class EquipmentDto {

    private Long id;

    @ApiModelProperty(value = "设备名称")
    private String name;

    @ApiModelProperty(value = "设备编号")
    private String code;

    @ApiModelProperty(value = "设备类型id")
    private Long deviceId;

    @ApiModelProperty(value = "设备类型名称")
    private String deviceName;

    @ApiModelProperty(value = "设备类别名称")
    private String deviceCategoryName;

    @ApiModelProperty(value = "所属区域（工厂模型）id")
    private Integer modelId;

    @ApiModelProperty(value = "系列")
    private String series;

    @ApiModelProperty(value = "分区")
    private String area;

    @ApiModelProperty(value = "企业")
    private String enterprise;

    @ApiModelProperty(value = "区域")
    private String region;

    @ApiModelProperty(value = "模块")
    private String module;

    /**
     * Whether the equipment is enabled, kept apart from its running status below.
     */
    @ApiModelProperty(value = "启用状态")
    private Boolean enableState;

    /**
     * Codes 1 to 4; any other value has no meaning listed here.
     */
    @ApiModelProperty(value = "设备状态，1:运行,2:待机,3:停机,4:空烧")
    private Integer status;

    @ApiModelProperty(value = "原因")
    private String reason;

    @ApiModelProperty(value = "设备型号")
    private String modelNumber;

    @ApiModelProperty(value = "热区")
    private BigDecimal hotSize;

    @ApiModelProperty(value = "热区高度")
    private BigDecimal hotHeight;

    @ApiModelProperty(value = "当前工艺步骤")
    private String currentStep;

    @ApiModelProperty(value = "最新工艺步骤变更时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date stepUpdateTime;

    /**
     * One field holds either the start or the end of a standby, so on its own it does not say
     * which.
     */
    @ApiModelProperty(value = "开始/结束待机时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startOrEndWaitTime;

    @ApiModelProperty(value = "在线/故障状态")
    private String onlineStatus;

    @ApiModelProperty(value = "创建人ID")
    private Integer createId;

    @ApiModelProperty(value = "创建人")
    private String createUser;

    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;
}
