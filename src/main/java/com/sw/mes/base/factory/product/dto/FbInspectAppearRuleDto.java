/*
 * Holds one sampling rule for appearance and size inspection as a Lombok @Data bean.
 * inspectionType says whether series names a device (0) or a series (1), and checkType picks how
 * piece counts are gated.
 */
package com.sw.mes.base.factory.product.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Description: 外观尺寸抽检规则
 */
@Data
@ApiModel("外观尺寸抽检规则Dto")
public class FbInspectAppearRuleDto {
    private Integer id;
    @ApiModelProperty("系列(磨削机)/设备")
    String  series;
    @ApiModelProperty(value = "检验类型【0：设备；1：系列；】", required = true)
    Integer inspectionType;
    @ApiModelProperty(value = "颗数规则类型【0：默认，时间卡控；1：人员登录交班；】", required = true)
    Integer checkType;
    @ApiModelProperty("颗数规则")
    String  piecesRule;
    @ApiModelProperty("加工颗数")
    String  piecesNum;
    /**
     * gmtCreate and gmtUpdate use the same text pattern. Every field after id is package-private
     * but still gets public Lombok accessors.
     */
    @ApiModelProperty(value = "创建时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;
    @ApiModelProperty(value = "修改时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;
    @ApiModelProperty(value = "创建者", required = true)
    String userCreate;
    @ApiModelProperty(value = "修改者", required = true)
    String userUpdate;




}
