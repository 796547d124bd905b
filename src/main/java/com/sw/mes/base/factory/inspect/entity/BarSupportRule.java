/*
 * Maps one row of inspect_bar_support_rule, the bar usage rule, to a JPA entity; Lombok generates
 * getters, setters, equals and hashCode over every field. With DynamicInsert and DynamicUpdate,
 * Hibernate writes only non-null columns on insert and only changed columns on update.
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
 * @desc:棒使用规则
 */
@Data
@Entity
@Table(name = "inspect_bar_support_rule")
@DynamicUpdate
@DynamicInsert
public class BarSupportRule {
    /**
     * The database assigns the identity key on insert, so id is null on a new instance until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 100)
    private String groupName;

    @Column(length = 10)
    private Integer tornieNum;

    @Column(length = 32)
    private String conductiveType;

    @Column(length = 32)
    private String specs;

    @Column(length = 100)
    private String productGrade;

    @Column(length = 100)
    private String experGrade;

    /**
     * Counts and lengths are stored as free text of up to 255 characters, not as numbers.
     */
    @Column(length = 255)
    private String sticksCount;

    @Column(length = 255)
    private String length;

    @Column(length = 32)
    private String diamDecide;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    @Column(length = 32)
    private String userCreate;

    @Column(length = 32)
    private String userUpdate;

    public BarSupportRule() {
    }

    /**
     * Sets only the key and leaves every other field null, so inserting this instance omits those
     * columns.
     */
    public BarSupportRule(Integer id) {
        this.id = id;
    }
}
