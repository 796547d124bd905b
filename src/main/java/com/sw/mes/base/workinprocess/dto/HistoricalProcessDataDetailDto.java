/*
 * Each property name has to stay equal to a column alias in WipStorageHistoryDao.getAllData, or
 * that query's rows no longer fill it.
 */
package com.sw.mes.base.workinprocess.dto;

import java.math.BigDecimal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 站点历史数据的一行：一个月的在制数量与重量累计（WipStorageHistoryDao.getAllData 的一行）。
 */
@ApiModel("站点历史数据明细Dto")
@Data
public class HistoricalProcessDataDetailDto {

    @ApiModelProperty("统计月份")
    private String statisticsMonth;

    @ApiModelProperty("在制数量")
    private Integer counts;

    @ApiModelProperty("在制重量（KG）")
    private BigDecimal weight;
}
