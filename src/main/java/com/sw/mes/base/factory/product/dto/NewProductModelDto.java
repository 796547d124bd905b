/*
 * Carries a new product model header: material code, material group names, resistance type, audit
 * fields and a status flag. It also nests a list of detail DTOs, so one object carries the header
 * together with its lines. Lombok @Data generates the accessors. createDate has no JsonFormat
 * pattern, so its JSON form follows the mapper's date settings.
 */
package com.sw.mes.base.factory.product.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 新产品模型
 */
@ApiModel("新产品模型Dto")
@Data
public class NewProductModelDto {
    /**
     * An Integer wrapper, so it may be null.
     */
    private Integer id;

    /** 物料号 */
    @ApiModelProperty(value = "物料号")
    private String code;

    /** 物料组描述 */
    @ApiModelProperty(value = "物料组描述")
    private String materialType;

    /** 物料组中类名称 */
    @ApiModelProperty(value = "物料组中类名称")
    private String materialTypeName;

    /** 物料类型id */
    @ApiModelProperty(value = "物料类型id")
    private Integer materialTypeId;

    /** 电阻类型 */
    @ApiModelProperty(value = "电阻类型")
    private String resistanceType;

    /** 创建人 */
    @ApiModelProperty(value = "创建人")
    private String createUser;

    /** 创建时间 */
    @ApiModelProperty(value = "创建时间")
    private Date createDate;

    /** 是否生效（0生效，1不生效） */
    @ApiModelProperty(value = "是否生效（0生效，1不生效）")
    private Integer status;

    /** 物料明细 */
    @ApiModelProperty(value = "物料明细")
    private List<NewProductModelDetailDto> newProductModelDetailDtoList;

    /** 物料描述 */
    @ApiModelProperty(value = "物料描述")
    private String materialDescription;
}
