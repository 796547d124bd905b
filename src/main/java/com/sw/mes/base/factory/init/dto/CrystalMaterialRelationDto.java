/*
 * Links a crystal section number to a material code and name; only the section number is
 * validated, so code, name and remark may be null.
 */
package com.sw.mes.base.factory.init.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 单晶料号关系Dto
 */
@ApiModel(value = "单晶料号关系Dto")
@Data
public class CrystalMaterialRelationDto {

    private Long id;

    @NotBlank(message = "段号不能为空")
    @ApiModelProperty(value = "段号", required = true)
    private String sectionNo;

    @ApiModelProperty(value = "料号")
    private String materialCode;

    @ApiModelProperty(value = "物料名称")
    private String materialName;

    @ApiModelProperty(value = "备注")
    private String remark;
}
