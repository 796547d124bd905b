/*
 * Transfer object for a CAP product form with the same fields as FbProductType; createTime travels
 * in JSON as yyyy-MM-dd HH:mm:ss.
 */
package com.sw.mes.base.factory.product.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * CAP 产品形态Dto
 */
@ApiModel("产品形态Dto")
@Data
public class ProductTypeDto {
    /**
     * Corresponds to FbProductType.id.
     */
    private Integer id;

    /** 产品形态编码 */
    @ApiModelProperty("产品形态编码")
    private String code;

    /** 产品形态名称 */
    @ApiModelProperty("产品形态名称")
    private String name;

    /** 创建人 */
    @ApiModelProperty("创建人")
    private String createUser;

    /** 创建时间 */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
