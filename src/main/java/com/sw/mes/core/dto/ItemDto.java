/*
 * Carries the material facts that another service needs when it looks a material up by code.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物料信息（供其他服务按物料编码查询）
 */
@Data
@ApiModel("物料信息")
public class ItemDto {

    @ApiModelProperty("物料id")
    private Integer id;

    @ApiModelProperty("物料编码")
    private String code;

    @ApiModelProperty("物料名称")
    private String materialName;

    @ApiModelProperty("物料类别名称")
    private String materialTypeName;

    @ApiModelProperty("规格")
    private String specification;

    @ApiModelProperty("供应商")
    private String supplier;

    /**
     * Carries the unit id alongside unitName, so a caller needs no second look-up to show it.
     */
    @ApiModelProperty("单位id")
    private Integer unitId;

    @ApiModelProperty("单位名称")
    private String unitName;
}
