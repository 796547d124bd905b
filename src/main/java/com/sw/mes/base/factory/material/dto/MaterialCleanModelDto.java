/*
 * Carries a cleaned-material product record for the API. It holds the same descriptive text as the
 * import row, plus an id, the creator, the creation time, and a separate code beside four of the
 * attributes.
 */
package com.sw.mes.base.factory.material.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel("原料清洗产品模型Dto")
public class MaterialCleanModelDto {
    private Integer id;
    @ApiModelProperty(value = "物料编码")
    String code;
    @ApiModelProperty(value = "物料名称")
    String name;
    @ApiModelProperty(value = "成品编码")
    String finishedCode;
    @ApiModelProperty(value = "硅料种类")
    String siliconType;
    /**
     * Each *Code field pairs with the display text just before it; they are independent values,
     * and nothing in this class keeps the two consistent.
     */
    @ApiModelProperty(value = "硅料种类编码")
    String siliconTypeCode;
    @ApiModelProperty(value = "厂家")
    String factory;
    @ApiModelProperty(value = "厂家编码")
    String factoryCode;
    @ApiModelProperty(value = "掺杂类型")
    String dopedType;
    @ApiModelProperty(value = "掺杂类型编码")
    String dopedTypeCode;
    @ApiModelProperty(value = "等级")
    String level;
    @ApiModelProperty(value = "硅料代码")
    String siliconCode;
    @ApiModelProperty(value = "电阻范围")
    String resistanceRange;
    @ApiModelProperty(value = "电阻范围编码")
    String resistanceRangeCode;
    @ApiModelProperty(value = "创建人")
    String createUser;
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date createTime;
}
