/*
 * Carries a product model's descriptive attributes, delete flag and length bounds as one mutable
 * bean; Lombok @Data generates getters, setters, equals, hashCode and toString for every field,
 * including the package-private ones at the end.
 */
package com.sw.mes.base.factory.product.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * (ProductModel)实体类更新对象
 */
@Data
public class ProductModelDto {
    /**
     * Boxed Integer, so it stays null when the caller does not set it.
     */
    private Integer id;
    /**
     * 模型名称
     */
    private String name;
    /**
     * 系列编码
     */
    private String code;
    /**
     * 系列规格
     */
    private String specs;
    /**
     * 材料类型id
     */
    private Integer materialTypeId;
    /**
     * 材料类型名称
     */
    private String materialTypeName;
    /**
     * 建模用户
     */
    private String createUser;
    private String drawMethod;
    /**
     * 晶向
     */
    private String orientation;
    /**
     * 规格
     */
    private String specification;
    /**
     * 导电类型
     */
    private String conductionType;
    /**
     * 产品等级规格基准
     */
    private String productGrade;
    /**
     * 掺杂剂
     */
    private String dopant;
    /**
     * 长度范围
     */
    private String lenRange;
    /**
     * 晶棒支数
     */
    private Integer sticksCount;
    /**
     * 创建时间
     */
    private Date createDate;
    /**
     * 是否删除
     */
    private Boolean del;

    /**
     * required = true only flags the field in the generated Swagger documentation; nothing in this
     * class enforces it.
     */
    @ApiModelProperty(value = "长度下限", required = true)
    BigDecimal lengthMin;

    /**
     * Neither bound is compared with the other here, so nothing in this class keeps lengthMax at
     * or above lengthMin.
     */
    @ApiModelProperty(value = "长度上限", required = true)
    BigDecimal lengthMax;

    @ApiModelProperty(value = "备注")
    String remark;

}
