/*
 * Request body with the same fields as the SparePart entity; only name is validated.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 备品备件Dto
 */
@ApiModel("备件Dto")
@Data
public class SparePartDto {

    private Integer id;

    @ApiModelProperty("备件编码")
    private String code;

    /**
     * NotBlank rejects a null, empty or whitespace-only name; code has no such check.
     */
    @NotBlank(message = "备件名称不能为空")
    @ApiModelProperty(value = "备件名称", required = true)
    private String name;

    @ApiModelProperty("规格型号")
    private String specification;

    @ApiModelProperty("单位")
    private String unit;

    @ApiModelProperty("适用设备类型")
    private String deviceType;

    @ApiModelProperty("备注")
    private String remark;
}
