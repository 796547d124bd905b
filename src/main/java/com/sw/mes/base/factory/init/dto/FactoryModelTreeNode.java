/*
 * Holds one factory-model node for tree display: the identity and type fields of the flat model
 * without creation details, and its lower nodes nested in children.
 */
package com.sw.mes.base.factory.init.dto;

import com.sw.mes.core.enums.FactoryModelNodeTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 工厂模型树节点，children 为下级节点。
 */
@ApiModel(value = "工厂模型树节点")
@Data
public class FactoryModelTreeNode {

    private Integer id;

    @ApiModelProperty(value = "父节点id，0 为根")
    private Integer parentId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "类型")
    private String typeKey;

    @ApiModelProperty(value = "类型名称")
    private String typeName;

    @ApiModelProperty(value = "节点类型")
    private FactoryModelNodeTypeEnum nodeType;

    @ApiModelProperty(value = "是否启用")
    private Boolean enable;

    @ApiModelProperty(value = "工作中心编码")
    private String workCenterCode;

    /**
     * Not initialised, so it stays null until lower nodes are attached.
     */
    @ApiModelProperty(value = "下级节点")
    private List<FactoryModelTreeNode> children;
}
