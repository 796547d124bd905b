/*
 * Carries a work order's current station back to the client. Lombok gives a no-argument
 * constructor for JSON binding and an all-arguments constructor that takes its values in field
 * order, so moving a field changes that constructor's signature.
 */
package com.sw.mes.base.workinprocess.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 工单当前站点（工序节点）信息，由进站和站点校验返回。
 */
@ApiModel("工单当前站点Dto")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CurrentWipStorageDto {

    @ApiModelProperty("工单单别")
    private Integer orderType;

    @ApiModelProperty("是否通用站点（false：系统模型站点）")
    private Boolean isGeneralModel;

    @ApiModelProperty("工序节点编号（工厂模型编号）")
    private String nodeCode;

    @ApiModelProperty("工序节点名称")
    private String nodeName;

    @ApiModelProperty("是否需要加工设备")
    private Boolean isNeedsDevice;

    @ApiModelProperty("设备编号")
    private String equipmentCode;

    @ApiModelProperty("工序模型id（系统模型站点为空）")
    private Integer modelId;
}
