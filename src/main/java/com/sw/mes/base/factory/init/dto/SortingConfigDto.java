/*
 * Carries one sorting-port configuration between the API and the SortingConfig entity, whose
 * fields it repeats with the same names and types. Only sortingPort is validated, by NotBlank.
 */
package com.sw.mes.base.factory.init.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 分选口配置Dto。批量创建时 sortingPort 可给多个分选口（逗号隔开），每个分选口建一条配置。
 */
@ApiModel("分选口配置Dto")
@Data
public class SortingConfigDto {

    private Long id;

    /**
     * The entity column holds 50 characters, so this value may carry a list while each stored row
     * keeps a single port.
     */
    @NotBlank(message = "分选口不能为空")
    @ApiModelProperty(value = "分选口（批量创建时多个逗号隔开）", required = true)
    private String sortingPort;

    @ApiModelProperty("订单编号（多个逗号隔开）")
    private String aufnr;

    @ApiModelProperty("排产设备（多个逗号隔开）")
    private String deviceCodes;

    /**
     * Text rather than a number, like the entity's count column of 20 characters.
     */
    @ApiModelProperty("缓存数量")
    private String count;

    @ApiModelProperty("产品等级")
    private String productGrade;

    @ApiModelProperty("圆棒产品等级")
    private String ybProductGrade;

    @ApiModelProperty("产品类别")
    private String productType;

    @ApiModelProperty("导电型号")
    private String conductiveType;

    @ApiModelProperty("规格")
    private String specifications;

    @ApiModelProperty("边长")
    private String sideLength;

    @ApiModelProperty("掺杂剂")
    private String dopant;

    @ApiModelProperty("是否整棒（0：无限制，1：整棒，2：拼棒）")
    private Integer stickCount;

    /**
     * Mirrors the entity's status flag, which marks a configuration as changed until it is sent to
     * the sorting line.
     */
    @ApiModelProperty("配置是否更改")
    private Boolean status;

    @ApiModelProperty("是否删除")
    private Boolean deleted;

    @ApiModelProperty("创建人")
    private String createUserName;

    /**
     * Jackson reads and writes this date as text in the given pattern.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty("修改人")
    private String updateUserName;

    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;
}
