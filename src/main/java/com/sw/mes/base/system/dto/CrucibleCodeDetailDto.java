/*
 * One segment of a crucible code rule, with a key, its value and a length, linked to its header by
 * crucibleCodeId and nested in the list in CrucibleCodeDto.
 */
package com.sw.mes.base.system.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 坩埚编码子规则Dto
 */
@Data
@ApiModel("坩埚编码子规则Dto")
public class CrucibleCodeDetailDto {

    @ApiModelProperty("id（已有子规则更新时带上）")
    private Integer id;

    @ApiModelProperty("所属坩埚编码id")
    private Integer crucibleCodeId;

    @ApiModelProperty("长度")
    private Integer length;

    @ApiModelProperty("编码键")
    private String codeKey;

    @ApiModelProperty("编码值")
    private String codeValue;
}
