/*
 * Returns a work order, its current station row and whether that station needs a device. Both
 * entity fields hold the entities themselves, so the JSON includes all of their columns.
 */
package com.sw.mes.base.workinprocess.dto;

import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.base.workinprocess.entity.WipStorage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 工单及其当前站点，由站点校验（selectWipStorage）返回。
 */
@ApiModel("工单与当前站点Dto")
@Data
public class PlanProcessingOrderWipStorageDto {

    @ApiModelProperty("加工工单")
    private PlanProcessingOrder planProcessingOrder;

    @ApiModelProperty("当前站点")
    private WipStorage wipStorage;

    @ApiModelProperty("当前工序是否需要加工设备")
    private Boolean isNeedsDevice;
}
