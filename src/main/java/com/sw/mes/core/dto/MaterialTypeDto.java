/*
 * Carries one material category with its code and grouping.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 物料类别
 */
@Data
@ApiModel("物料类别")
public class MaterialTypeDto {

    @ApiModelProperty("类别id")
    private Integer id;

    @ApiModelProperty("类别名称")
    private String name;

    @ApiModelProperty("类别编码")
    private String code;

    /**
     * Links a category to its parent category, so categories form a tree.
     */
    @ApiModelProperty("上级类别id")
    private Integer parentId;

    @ApiModelProperty("种类类型")
    private String type;

    @ApiModelProperty("分组名称")
    private String groupName;
}
