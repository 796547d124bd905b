/*
 * Describes a flat record tying one level code to exactly one material code, with that material's
 * name, model, specification and product level, plus creator, updater, their times, status and
 * delete flag. Unlike the batch form, which nests a list of materials, each instance here holds
 * one material. Both dates travel in JSON as text in the year-month-day hour:minute:second
 * pattern, for example a four-digit year, then two-digit month, day, hour, minute and second.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@Data
@ApiModel(value = "等级码维护Dto")
public class LevelCodeMaintenanceDto {
    /**
     * Only id is private and has no Swagger annotation; every other field is package-private but
     * still gets generated accessors.
     */
    private Integer id;

    /**
     * 等级码
     */
    @ApiModelProperty(value = "等级码", required = true)
    String levelCode;

    /**
     * 物料号
     */
    @ApiModelProperty(value = "物料号", required = true)
    String materialCode;

    /**
     * 物料名称
     */
    @ApiModelProperty("物料名称")
    String materialName;

    /**
     * 型号
     */
    @ApiModelProperty("型号")
    String model;

    /**
     * 规格
     */
    @ApiModelProperty("规格")
    String specification;

    /**
     * 产品等级
     */
    @ApiModelProperty("产品等级")
    String productLevel;

    /**
     * 创建人
     */
    @ApiModelProperty("创建人")
    String userCreate;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    /**
     * 修改者
     */
    @ApiModelProperty("修改者")
    String userUpdate;

    /**
     * 修改时间
     */
    @ApiModelProperty("修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    /**
     * 状态   0: 默认,失效;1: 是,生效
     */
    @ApiModelProperty("状态[0: 默认,失效;1: 是,生效 ]")
    Integer status;

    /**
     * 删除标识
     */
    @ApiModelProperty("删除标识[0: 默认;1: 删除 ]")
    Integer deleteFlag;
}
