/*
 * Carries one description row of a material model: a text in the language held by spras, linked to
 * its parent model through materialModelId, with Lombok accessors and Swagger docs.
 */
package com.sw.mes.base.factory.material.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "【系统域—物料建模】物料主数据 - 描述数据Dto")
@Data
public class MaterialModelMaktDto {

    @ApiModelProperty(value = "ID")
    private Long id;

    /**
     * 语言
     */
    @ApiModelProperty(value = "语言")
    private String spras;

    /**
     * 物料描述
     */
    @ApiModelProperty(value = "物料描述")
    private String maktx;

    /**
     * 物料模型id
     */
    @ApiModelProperty(value = "物料模型ID")
    private Long materialModelId;
}
