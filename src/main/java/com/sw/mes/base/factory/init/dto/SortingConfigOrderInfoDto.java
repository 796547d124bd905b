/*
 * Carries one sorting-port configuration across the API as plain data, with no logic of its own.
 * Lombok @Data generates the getters, setters, equals, hashCode and toString, and the Swagger
 * annotations describe each field.
 */
package com.sw.mes.base.factory.init.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class SortingConfigOrderInfoDto {
    @ApiModelProperty("分选口配置id")
    Long id;
    @ApiModelProperty("分选口")
    String sortingPort;
    @ApiModelProperty("产品等级")
    String productGrade;
    @ApiModelProperty("导电型号")
    String conductiveType;
    @ApiModelProperty("规格")
    String specifications;
    @ApiModelProperty("边长")
    String sideLength;
    @ApiModelProperty("掺杂剂")
    String dopant;
    @ApiModelProperty("修改人")
    String createUserName;
    /**
     * Jackson and fastjson both format this timestamp with the same pattern, so it serializes to
     * the same text whichever library handles it. Keep the two patterns in sync.
     */
    @ApiModelProperty("修改时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    Date createTime;
    @ApiModelProperty("是否整棒（0：无限制，1：整棒，2：拼棒）")
    Integer stickCount;
    @ApiModelProperty("订单编号（多个逗号隔开）")
    String aufnr;
    @ApiModelProperty("排产设备（多个逗号隔开）")
    String deviceCodes;
    @ApiModelProperty("缓存数量")
    String count;
    @ApiModelProperty("圆棒产品等级")
    String ybProductGrade;
    @ApiModelProperty("产品类别")
    String productType;
    @ApiModelProperty("配置是否更改")
    Boolean status;
    @ApiModelProperty("是否删除")
    Boolean deleted;

}
