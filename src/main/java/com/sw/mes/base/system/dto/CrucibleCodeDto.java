/*
 * Header of a crucible code rule plus its sub-rules in one request or response. The header fields
 * match the CrucibleCode entity, the list holds CrucibleCodeDetailDto items, and createDate
 * travels as yyyy-MM-dd HH:mm:ss.
 */
package com.sw.mes.base.system.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

/**
 * 坩埚编码规则Dto（表头及其子规则）
 */
@Data
@ApiModel("坩埚编码规则Dto")
public class CrucibleCodeDto {

    @ApiModelProperty("id（更新时必填）")
    private Integer id;

    @ApiModelProperty("编码名称（唯一）")
    private String codeName;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    @ApiModelProperty("创建人")
    private String createUser;

    @ApiModelProperty("子规则列表")
    private List<CrucibleCodeDetailDto> crucibleCodeDetailDtoList;
}
