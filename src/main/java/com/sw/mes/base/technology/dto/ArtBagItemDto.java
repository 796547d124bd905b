/*
 * Carries one item of a process package through the API. It holds a material model with its
 * display fields, the required dosage, and the package use that the item serves.
 */
package com.sw.mes.base.technology.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("工艺包详情DtoV2")
public class ArtBagItemDto {
    private Integer id;
    @ApiModelProperty("工艺包id")
    Integer artBagId;

    @ApiModelProperty(value = "物料模型id",required = true)
    Integer materialModelId;

    @ApiModelProperty("物料模型名称")
    String materialModelName;
    @ApiModelProperty("物料模型编码")
    String materialModelCode;
    @ApiModelProperty("物料类别名称")
    String materialModelMaterialTypeName;
    @ApiModelProperty("物料规格名称")
    String materialModelSpecification;
    @ApiModelProperty("单位")
    String materialModelUnitName;

    /**
     * BigDecimal keeps the dosage exact. required = true only marks the field in the API docs,
     * because no validation annotation checks it.
     */
    @ApiModelProperty(value = "用量",required = true)
    BigDecimal dosage;
    @ApiModelProperty("工艺包用途id")
    Integer artBagUseId;
    @ApiModelProperty("用途数据字典值")
    String artBagUseUseDictValue;
    @ApiModelProperty("用途数据字典名称")
    String artBagUseUseDictName;
}
