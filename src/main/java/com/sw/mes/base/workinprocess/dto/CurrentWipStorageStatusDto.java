/*
 * Holds a work order's station status together with the order entity itself. The all-arguments
 * constructor takes values in field order, so moving a field changes every call that builds this
 * type positionally.
 */
package com.sw.mes.base.workinprocess.dto;

import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 工单当前站点状态，由“在制品查询站点”返回。
 */
@ApiModel("工单当前站点状态Dto")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CurrentWipStorageStatusDto {

    /**
     * Holds the entity, not a set of its fields, so serializing this DTO serializes the whole
     * order.
     */
    @ApiModelProperty("加工工单")
    private PlanProcessingOrder planProcessingOrder;

    @ApiModelProperty("加工工单号")
    private String processingOrderCode;

    @ApiModelProperty("站点状态 0待进站，1已进站，2已出站")
    private Integer status;

    @ApiModelProperty("工单单别")
    private Integer orderType;

    @ApiModelProperty("是否需要加工设备")
    private Boolean isNeedsDevice;

    @ApiModelProperty("设备编号（已进站时）")
    private String equipmentCode;

    @ApiModelProperty("工序节点编号（工厂模型编号）")
    private String nodeCode;

    @ApiModelProperty("上一站id")
    private Long parentId;

    @ApiModelProperty("工艺路径上的工序uuid")
    private String processUuid;
}
