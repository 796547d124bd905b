/*
 * Carries one node of the factory model, the tree that equipment is placed in. A node needs a
 * parent id, 0 for a root, and a non-blank name; its type is kept both as a text key and as a
 * node-type enum, and creation details travel with it.
 */
package com.sw.mes.base.factory.init.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.sw.mes.core.enums.FactoryModelNodeTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 工厂模型Dto
 */
@ApiModel(value = "工厂模型Dto")
@Data
public class FactoryModelDto {

    private Integer id;

    /**
     * Null fails validation; a root must send 0 explicitly.
     */
    @NotNull(message = "父节点不能为空")
    @ApiModelProperty(value = "父节点id，0 为根", required = true)
    private Integer parentId;

    @NotBlank(message = "名称不能为空")
    @ApiModelProperty(value = "名称", required = true)
    private String name;

    @ApiModelProperty(value = "编码")
    private String code;

    /**
     * Text rather than a number, since the keys mix digits and words, as in 2, 5 and process.
     */
    @ApiModelProperty(value = "类型，如 2（区域/车间）、5（片区）、process（工序）")
    private String typeKey;

    @ApiModelProperty(value = "类型名称")
    private String typeName;

    @ApiModelProperty(value = "节点类型")
    private FactoryModelNodeTypeEnum nodeType;

    @ApiModelProperty(value = "是否启用")
    private Boolean enable;

    @ApiModelProperty(value = "工作中心编码")
    private String workCenterCode;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "创建人id")
    private Integer createUserId;

    @ApiModelProperty(value = "创建人")
    private String createUserName;

    /**
     * Written as yyyy-MM-dd HH:mm:ss text in JSON.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
