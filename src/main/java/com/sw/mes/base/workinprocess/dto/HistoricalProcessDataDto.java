/*
 * Wraps a title and the month-by-month rows. The list stays null until it is set, since the field
 * has no initial value.
 */
package com.sw.mes.base.workinprocess.dto;

import java.util.List;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 站点历史数据：标题与按月的累计明细。
 */
@ApiModel("站点历史数据Dto")
@Data
public class HistoricalProcessDataDto {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("按月累计明细")
    private List<HistoricalProcessDataDetailDto> historicalProcessDataDetailDtos;
}
