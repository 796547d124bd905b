/*
 * Lombok bean for a unit of measure: its id, name and code.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 单位
 */
@Data
@ApiModel("单位")
public class UnitDto {

    @ApiModelProperty("单位id")
    private Integer id;

    @ApiModelProperty("单位名称")
    private String name;

    @ApiModelProperty("单位编码")
    private String code;
}
