/*
 * Holds one characteristic name and value entry for a material, with materialModelId linking it to
 * its material model record.
 */
package com.sw.mes.base.factory.material.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "【系统域—物料建模】物料主数据 - 物料特性值Dto")
@Data
public class MaterialModelChartsDto {

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "特征名称")
    private String atnam;

    @ApiModelProperty(value = "特性描述")
    private String atbez;

    @ApiModelProperty(value = "特性值")
    private String atwrt;

    @ApiModelProperty(value = "特性值文本")
    private String atwtb;

    /**
     * Because this is a Long wrapper, the link stays null rather than zero until it is set.
     */
    @ApiModelProperty(value = "")
    private Long materialModelId;
}
