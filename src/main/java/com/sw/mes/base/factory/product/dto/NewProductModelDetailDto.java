/*
 * Request body for one product model detail line: a material code under a model, with its creator
 * and creation time, through Lombok getters and setters.
 */
package com.sw.mes.base.factory.product.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 新产品模型明细Dto
 */
@ApiModel("新产品模型明细Dto")
@Data
public class NewProductModelDetailDto {
    /**
     * Id of the detail row itself, distinct from productModelId.
     */
    private Integer id;

    /** 产品模型id（有值时先删除该模型原有明细） */
    @ApiModelProperty(value = "产品模型id")
    private Integer productModelId;

    /** 物料号 */
    @ApiModelProperty(value = "物料号")
    private String code;

    /** 创建人 */
    @ApiModelProperty(value = "创建人")
    private String createUser;

    /** 创建时间 */
    @ApiModelProperty(value = "创建时间")
    private Date createDate;
}
