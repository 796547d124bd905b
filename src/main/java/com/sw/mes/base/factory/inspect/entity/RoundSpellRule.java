/*
 * JPA entity mapped to table inspect_round_spell_rule, holding one round-bar grouping rule: its
 * matching criteria (spec, grades, length, diameter difference, order type, area, twist and more),
 * a rule type and audit fields. With DynamicInsert and DynamicUpdate, Hibernate leaves null fields
 * out of inserts and writes only changed columns on update, and Lombok's Data generates the
 * accessors, equals, hashCode and toString.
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

/**
 * 圆棒拼单规则
 */
@Entity
@Table(name = "inspect_round_spell_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class RoundSpellRule {
    /**
     * Filled by the database identity column on insert, so it is null on a new object until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 规格
     */
    @Column(length = 32)
    private String specs;

    /**
     * 生产实验等级
     */
    @Column(length = 32)
    private String productGrade;

    /**
     * 实验等级
     */
    @Column(length = 32)
    private String experimentGrade;

    /**
     * 长度
     */
    @Column(length = 512)
    private String length;

    /**
     * 圆度差
     */
    @Column(length = 10)
    private Integer diamDiff;

    /**
     * 订单类型
     */
    @Column(length = 12)
    private String orderType;

    /**
     * 地区
     */
    @Column(length = 32)
    private String area;

    /**
     * 捻率
     */
    @Column(length = 10)
    private Integer twist;

    @Column(length = 32)
    private Integer thin;

    @Column(length = 32)
    private Integer thinCut;

    @Column(length = 10)
    private Integer bevel;

    /**
     * 导电模式
     */
    @Column(length = 32)
    private String conductiveModel;

    /**
     * 产品类型
     */
    @Column(length = 32)
    private String productType;

    /**
     * 规则类型，默认为0
     */
    @Column(nullable = false, length = 10)
    private Integer ruleType = 0;

    /**
     * Non-nullable, so callers must set userCreate and userUpdate before saving, because nothing
     * in this class fills them.
     */
    @Column(nullable = false, length = 32)
    private String userCreate;

    @Column(nullable = false, length = 32)
    private String userUpdate;

    /**
     * Stored as a full date-and-time timestamp and must be set by the caller before saving.
     */
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    @Column(length = 100)
    private String levelCode;

    /**
     * Kept as text, not as a number, unlike the other count-like fields.
     */
    @Column(length = 32)
    private String stickCount;

    @Column(length = 100)
    private String name;

    /**
     * JPA uses this no-argument constructor to build instances when loading rows.
     */
    public RoundSpellRule() {
    }

    /**
     * Builds an object carrying only the key, with every other field null except ruleType, which
     * the field initializer still sets to 0.
     */
    public RoundSpellRule(Integer id) {
        this.id = id;
    }
}
