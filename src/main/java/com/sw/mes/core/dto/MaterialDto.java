package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物料信息（按批次号查询）：the material master data of a batch, with the warehouse (库位) that holds
 * the batch and its supplier.
 */
@Data
@ApiModel("物料信息")
public class MaterialDto {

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

    @ApiModelProperty("物料类别名称")
    private String materialTypeName;

    @ApiModelProperty("单位")
    private UnitDto unitDto;

    @ApiModelProperty("库位id")
    private Integer storeLocationId;

    @ApiModelProperty("库位名称")
    private String storeLocationName;

    @ApiModelProperty("供应商")
    private String supplier;
}
