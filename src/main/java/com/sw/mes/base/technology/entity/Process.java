/*
 * Maps one row of zhxx_factory_process to a JPA entity with a database-generated id. Lombok @Data
 * supplies accessors, equals, hashCode and toString over every field. With @DynamicInsert
 * Hibernate inserts only non-null columns, and with @DynamicUpdate it updates only the columns
 * that changed.
 */
package com.sw.mes.base.technology.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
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

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 工序：工艺路径节点引用的工厂工序；del 为逻辑删除标记，priority 决定排列顺序。
 */
@ApiModel(description = "工序")
@Data
@Entity
@Table(name = "zhxx_factory_process")
@DynamicUpdate
@DynamicInsert
public class Process {

    /**
     * Null until the insert runs, because the IDENTITY strategy reads the id back from the new
     * row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ApiModelProperty("工序名称")
    @Column(length = 80)
    private String name;

    @ApiModelProperty("工序编码")
    @Column(length = 50)
    private String processNo;

    @ApiModelProperty("优先级（升序排列）")
    @Column(length = 10)
    private Integer priority;

    @ApiModelProperty("是否删除（true:已删除）")
    @Column(length = 0)
    private Boolean del;

    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;
}
