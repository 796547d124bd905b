/*
 * Holds one furnace-station type with its count and display colour; Lombok's @Data generates the
 * accessors.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "炉台类型dto")
@Data
public class MachineCapacityCountDto {

    @ApiModelProperty(value = "炉台类型")
    String equipmentType;
    /**
     * The count is a String, so callers must parse it before doing arithmetic.
     */
    @ApiModelProperty(value = "炉台数量")
    String equipmentCount;
    @ApiModelProperty(value = "炉台类型颜色")
    String equipmentTypeColor;

}
