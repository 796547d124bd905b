/*
 * Maps one row of inspect_picking_rule to a JPA entity for a sampling rule, matched by product
 * segment, thickness, spec, series, dopant and pull type, with frequency, single-length and remark
 * text, audit fields and two status codes. @Data supplies the accessors and value methods.
 * @DynamicInsert leaves null fields out of the INSERT so database defaults apply, and
 * @DynamicUpdate writes only the changed columns.
 */
package com.sw.mes.base.factory.inspect.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.ColumnDefault;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * 取样规则属性
 */
@Entity
@Table(name = "inspect_picking_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class PickingRule {

    /**
     * The database identity column fills this on insert, so it is null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /* 产品段位 */
    @Column(nullable = false, length = 32)
    private String pieceSite;

    /* 产品厚度 */
    @Column(nullable = false, length = 8)
    private BigDecimal pieceThickness;

    /* 规格 */
    @Column(nullable = false, length = 32)
    private String specs;

    /* 系列 */
    @Column(nullable = false, length = 32)
    private String series;

    /* 参杂元素 */
    @Column(nullable = false, length = 12)
    private String dopant;

    /* 频次 */
    @Column(length = 30)
    private String frequencyNum;

    /* 取样规则类型 */
    @Column(nullable = false, length = 2)
    @ColumnDefault("0")
    private Integer ruleType = 0;

    /* 单根长度 */
    @Column(length = 50)
    private String singleLength;

    /* 拉晶类型 */
    @Column(length = 10)
    private String pullType;

    /* 创建用户 */
    @Column(nullable = false, length = 32)
    private String userCreate;

    /* 更新用户 */
    @Column(nullable = false, length = 32)
    private String userUpdate;

    /* 创建时间 */
    @Column(nullable = false, length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date gmtCreate;

    /* 更新时间 */
    @Column(nullable = false, length = 19)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    /* 完成状态 */
    @Column(nullable = false, length = 2)
    @ColumnDefault("0")
    private Integer finishStatus = 0;

    /* 取样备注 */
    @Column(length = 12)
    private String inspectionRemark;

    /**
     * ruleType and finishStatus keep 0 from their field initializers, so an insert writes 0 for
     * both unless a setter changes them, matching their ColumnDefault.
     */
    public PickingRule() { }

    /**
     * Sets only the key; every other field stays null apart from the two zero-initialized status
     * codes.
     */
    public PickingRule(Integer id) {
        this.id = id;
    }
}
