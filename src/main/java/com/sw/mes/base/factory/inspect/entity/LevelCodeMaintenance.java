/*
 * Maps one row of the level_code_maintenance table, tying a level code to a material code along
 * with material name, model, specification, product level, audit users and times, a status and a
 * logical-delete flag. Lombok generates accessors, equals, hashCode and toString over all fields.
 * The dynamic insert and update settings make Hibernate write only non-null columns on insert and
 * only changed columns on update.
 */
package com.sw.mes.base.factory.inspect.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 等级码维护
 *
 */
@Entity
@Table(name = "level_code_maintenance")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class LevelCodeMaintenance {
    /**
     * The database assigns the key on insert, so id stays null on a new instance until it is
     * persisted and flushed.
     */
    @GeneratedValue(
            strategy = GenerationType.IDENTITY
    )
    @Id
    private  Integer id;

    //料码
    @Column(
            nullable = false,
            length = 100
    )
    private String levelCode;

    //物料编码
    @Column(
            nullable = false,
            length = 100
    )
    private String materialCode;

    //物料名称
    @Column(
            length = 100
    )
    private String materialName;

    //型号
    @Column(
            length = 20
    )
    private String model;

    //规格
    @Column(
            length = 80
    )
    private String specification;

    //产品等级
    @Column(
            length = 80
    )
    private String productLevel;

    //创建人
    @Column(
            length = 20
    )
    private String userCreate;

    //创建时间
    @Column(
            length = 19
    )
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    //更新人
    @Column(
            length = 32
    )
    private String userUpdate;

    //修改时间
    @Column(
            length = 19
    )
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    //状态
    @Column(
            length = 10
    )
    private Integer status;

    //逻辑删除
    @Column(
            length = 10
    )
    private Integer deleteFlag;

    /**
     * Sets only the key and leaves every other field null; the generated equals and hashCode still
     * compare all fields, including those nulls.
     */
    public LevelCodeMaintenance(Integer id) {
        this.id = id;
    }

}
