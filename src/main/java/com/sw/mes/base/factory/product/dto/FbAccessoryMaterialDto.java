/*
 * Carries one accessory material record as a Lombok @Data bean, so every field gets generated
 * getters, setters, equals, hashCode and toString. Swagger annotations document each field, and
 * Jackson serializes the bean through those accessors.
 */
package com.sw.mes.base.factory.product.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Description: 辅料dto
 */
@Data
@ApiModel("辅料属性dto")
public class FbAccessoryMaterialDto {
    private Long id;
    @ApiModelProperty("辅料类型字典名称")
    private String accessoryTypeName;
    @ApiModelProperty("辅料类型字典值")
    private String accessoryTypeValue;
    @ApiModelProperty("单位ID")
    private  Integer unitId;
    @ApiModelProperty("单位编码")
    private  String unitCode;
    @ApiModelProperty("单位名称")
    private  String unitName;
    /**
     * The required flag only marks the field in the Swagger docs. Nothing here rejects a null
     * warning, useLife, modelId or deviceId.
     */
    @ApiModelProperty(value = "是否预警", required = true)
    private  Boolean warning;
    @ApiModelProperty("预警时间")
    private  Double warnTime;
    @ApiModelProperty(value = "使用周期", required = true)
    private  Double useLife;
    @ApiModelProperty("料号")
    private  String codes;
    @ApiModelProperty("规格")
    private  String norms;
    @ApiModelProperty(value = "物料模型id", required = true)
    Integer modelId;
    @ApiModelProperty("物料模型名称")
    String  modelName;
    @ApiModelProperty("物料模型编码")
    String  modelCode;
    @ApiModelProperty("物料类别名称")
    String  modelTypeName;
    @ApiModelProperty(value = "设备类型ID", required = true)
    Long  deviceId;
    @ApiModelProperty("设备类型名称")
    String  deviceName;
    @ApiModelProperty("创建人")
    private  String createUser;
    /**
     * This field is written and parsed as text in the given pattern. No timezone is set here, so
     * the mapper's default zone applies.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private  Date createDate;
    @ApiModelProperty("供应商")
    private  String supplier;
    @ApiModelProperty("单轴线量")
    private  Integer singleCount;
    @ApiModelProperty("安全线量")
    private  Integer safeCount;

    @ApiModelProperty("循环线量")
    private  Integer cycleCount;


}
