/*
 * One row of WipStorageDao.findByProcessNameAndStatusIn: a work order at a named process, with its
 * machine, times, weight and priority. The property names have to match what that query returns.
 */
package com.sw.mes.base.workinprocess.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 按工序名称查询的在制品（WipStorageDao.findByProcessNameAndStatusIn 的一行）。
 */
@ApiModel("工序在制品Dto")
@Data
public class WipStorageProcessNameDto {

    @ApiModelProperty("加工单号")
    private String processingOrderCode;

    @ApiModelProperty("设备编号")
    private String deviceCode;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("进站时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    @ApiModelProperty("工序名称")
    private String processName;

    @ApiModelProperty("重量（KG）")
    private BigDecimal weight;

    /**
     * This is the work order's priority, not the priority field of Process.
     */
    @ApiModelProperty("工单优先级")
    private Integer priority;
}
