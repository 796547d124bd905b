package com.sw.mes.base.factory.init.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.sw.mes.core.enums.FactoryModelNodeTypeEnum;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 工厂模型：企业、区域/车间、模块、片区、工序等节点组成的树，parentId 为 0 的节点是根。
 * Only non-null fields go into the INSERT and updates write only changed columns.
 */
@Entity
@Table(name = "factory_model")
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler", "fieldHandler"})
public class FactoryModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 0 for a root node.
     */
    @ApiModelProperty("父节点id")
    @Column(length = 10)
    private Integer parentId;

    @ApiModelProperty("名称")
    @Column(length = 100)
    private String name;

    @ApiModelProperty("编码")
    @Column(length = 50)
    private String code;

    /**
     * The node type: a number such as "2" (区域/车间) or "5" (片区), or a word such as "process" (工序).
     */
    @ApiModelProperty("类型")
    @Column(length = 20)
    private String typeKey;

    @ApiModelProperty("类型名称")
    @Column(length = 50)
    private String typeName;

    /**
     * Stored as a number, the ordinal, which is also the key of the node type (0 系统模型, 1 通用模型).
     */
    @ApiModelProperty("节点类型")
    @Column(length = 10)
    private FactoryModelNodeTypeEnum nodeType;

    @ApiModelProperty("是否启用")
    @Column(length = 1)
    private Boolean enable;

    @ApiModelProperty("工作中心编码")
    @Column(length = 50)
    private String workCenterCode;

    @ApiModelProperty("描述")
    @Column(length = 255)
    private String description;

    @Column(length = 10)
    private Integer createUserId;

    @Column(length = 50)
    private String createUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /**
     * Only the id is set; every other field stays null.
     */
    public FactoryModel(Integer id) {
        this.id = id;
    }
}
