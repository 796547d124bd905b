/*
 * Describes one level code with its product level, creator, creation time and status, plus a
 * nested list of material entries, so one request body carries a level code with many materials.
 * Lombok generates the accessors, Jackson reads and writes gmtCreate as text in the given pattern,
 * and the Swagger annotations document each field.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
@ApiModel(value = "等级码维护批量保存Dto")
public class LevelCodeMaintenanceBatchDto {
    /**
     * Only id is declared private; the other fields are package-private, yet all get the same
     * generated accessors.
     */
    private Integer id;

    /**
     * 等级码
     */
    @ApiModelProperty(value = "等级码", required = true)
    String levelCode;

    /**
     * 产品等级
     */
    @ApiModelProperty(value = "产品等级")
    String productLevel;

    /**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    String userCreate;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    /**
     * 状态   0: 默认,失效;1: 是,生效
     */
    @ApiModelProperty(value = "状态[0: 默认,失效;1: 是,生效 ]")
    Integer status;

    /**
     * 等级码物料集合
     */
    @ApiModelProperty(value = "等级码物料集合")
    List<LevelCodeMaterialDto> levelCodeMaterialDtoList;
}
