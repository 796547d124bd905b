/*
 * Transfer object for a round-to-square cutting record with the same fields as
 * RoundSquareMaterial; createDate travels in JSON as yyyy-MM-dd HH:mm:ss.
 */
package com.sw.mes.base.system.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

/**
 * 圆切方下料信息（圆方料维护）Dto
 */
@Data
@ApiModel("圆方料维护Dto")
public class RoundSquareMaterialDto {

    @ApiModelProperty("id（更新时必填）")
    private Integer id;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    @ApiModelProperty("创建人")
    private String createUser;
}
