/*
 * Lombok bean for a serial-number record: its id, code, name and current sequence number, with
 * generated getters, setters, equals and toString.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 流水号Dto
 */
@Data
@ApiModel("流水号Dto")
public class SerialNumberDto {

    @ApiModelProperty("id（更新时必填）")
    private Integer id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("当前序号")
    private Integer no;
}
