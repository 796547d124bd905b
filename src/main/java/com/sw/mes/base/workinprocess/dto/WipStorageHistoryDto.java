/*
 * Transfer form of one WipStorageHistory row, one process and one month per row. statisticsMonth
 * is a plain year-month string, so months compare and sort as text.
 */
package com.sw.mes.base.workinprocess.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 在制品历史数据统计Dto（WipStorageHistory 的各属性）。
 */
@ApiModel("在制品历史数据统计Dto")
@Data
public class WipStorageHistoryDto {

    /**
     * An Integer, matching the id of WipStorageHistory and unlike the Long ids of WipStorage.
     */
    private Integer id;

    @ApiModelProperty("工序id")
    private Integer processId;

    @ApiModelProperty("工序名称")
    private String processName;

    @ApiModelProperty("统计月份，如 2024-05")
    private String statisticsMonth;

    @ApiModelProperty("在制数量")
    private Integer counts;

    @ApiModelProperty("在制重量（KG）")
    private BigDecimal weight;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
