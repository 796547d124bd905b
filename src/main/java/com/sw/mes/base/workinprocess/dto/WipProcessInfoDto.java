/*
 * Summarizes one processing station. The all-arguments constructor takes processId, processName,
 * counts, weight, weightSum and inprocessLimit, in that order.
 */
package com.sw.mes.base.workinprocess.dto;

import java.math.BigDecimal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 加工站点汇总：一行 wip_process_info（每个工序的在制数量、重量与在制上限）。
 */
@ApiModel("加工站点汇总Dto")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WipProcessInfoDto {

    @ApiModelProperty("加工站点（工序）id，0 为全部")
    private Integer processId;

    @ApiModelProperty("加工站点（工序）名称")
    private String processName;

    /**
     * An Integer while every weight is a BigDecimal, so counts are whole units.
     */
    @ApiModelProperty("在制数量")
    private Integer counts;

    @ApiModelProperty("在制重量（KG）")
    private BigDecimal weight;

    @ApiModelProperty("累计重量（KG）")
    private BigDecimal weightSum;

    @ApiModelProperty("在制上限")
    private BigDecimal inprocessLimit;
}
