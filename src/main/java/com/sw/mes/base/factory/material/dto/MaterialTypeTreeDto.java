/*
 * Holds one material type tree node for the client, its sub-types nested in children.
 */
package com.sw.mes.base.factory.material.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 物料类别树节点：a material type with the types under it.
 */
@Data
@ApiModel("物料类别树节点")
public class MaterialTypeTreeDto {

    @ApiModelProperty("类别id")
    private Integer id;

    @ApiModelProperty("上级类别id（0为顶级）")
    private Integer parentId;

    @ApiModelProperty("类别名称")
    private String name;

    @ApiModelProperty("类别编码")
    private String code;

    @ApiModelProperty("种类类型")
    private String type;

    @ApiModelProperty("分组名称")
    private String groupName;

    /**
     * Starts as an empty list, so leaves serialize as [] and a tree builder can add children
     * without a null check.
     */
    @ApiModelProperty("下级类别")
    private List<MaterialTypeTreeDto> children = new ArrayList<>();
}
