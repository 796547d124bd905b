/*
 * Holds the optional filter values for searching material-to-path records: material model code and
 * name, path name and code, effective status and processing order type, with Lombok generating
 * accessors, equals/hashCode and toString.
 */
package com.sw.mes.base.technology.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class MaterialPathSeach {
    @ApiModelProperty("物料模型编码")
    private String materialModelCode;

    @ApiModelProperty("物料模型名称")
    private String materialModelName;

    @ApiModelProperty("路径名称")
    private String pathName;

    @ApiModelProperty("路径编码")
    private String pathCode;

    @ApiModelProperty("状态（0:未生效，1:生效）")
    private Boolean status;

    @ApiModelProperty("加工单别")
    private Integer orderType;

}
