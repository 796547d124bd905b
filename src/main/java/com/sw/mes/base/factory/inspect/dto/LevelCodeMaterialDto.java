/*
 * Describes a single material entry: code, name, model, specification and product level. The batch
 * level code form holds a list of these, one per material, with no level code of its own.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(value = "等级码物料Dto")
public class LevelCodeMaterialDto {

    /**
     * 物料号
     */
    @ApiModelProperty(value = "物料号", required = true)
    String materialCode;

    /**
     * 物料名称
     */
    @ApiModelProperty("物料名称")
    String materialName;

    /**
     * 型号
     */
    @ApiModelProperty("型号")
    String model;

    /**
     * 规格
     */
    @ApiModelProperty("规格")
    String specification;

    /**
     * 产品等级
     */
    @ApiModelProperty("产品等级")
    String productLevel;
}
