/*
 * Carries a material model with its nested type and unit DTOs, for other services that look
 * materials up by code.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 物料信息（供其他服务按物料编码查询）：a material model with its type and unit.
 */
@Data
@ApiModel("物料信息")
public class MaterialModelDto {

    @ApiModelProperty("物料id")
    private Integer id;

    @ApiModelProperty("物料编码")
    private String code;

    @ApiModelProperty("物料名称")
    private String name;

    @ApiModelProperty("规格")
    private String specification;

    @ApiModelProperty("型号")
    private String modelNumber;

    @ApiModelProperty("供应商")
    private String supplier;

    /**
     * Values other than 0 and 1 have no meaning given here.
     */
    @ApiModelProperty("状态（0启用，1关闭）")
    private Integer status;

    @ApiModelProperty("产品简称")
    private String productName;

    @ApiModelProperty("掺杂剂")
    private String dopant;

    @ApiModelProperty("类型（pn型）")
    private String type;

    @ApiModelProperty("基地代码")
    private String werks;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * Soft delete flag: a deleted model keeps its row, and this flag marks it.
     */
    @ApiModelProperty("软删除")
    private Boolean del;

    @ApiModelProperty("创建人")
    private String createUser;

    @ApiModelProperty("创建时间")
    private Date createDate;

    /**
     * Nested rather than given as an id, so the type arrives with the model in one response.
     */
    @ApiModelProperty("物料类别")
    private MaterialTypeDto materialTypeDto;

    @ApiModelProperty("单位")
    private UnitDto unitDto;
}
