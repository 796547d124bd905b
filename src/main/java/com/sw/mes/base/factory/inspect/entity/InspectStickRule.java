/*
 * Maps one row of the inspect_stick_rule table to a JPA entity holding a rule's name, specs,
 * dopant, type, head and tail cut and point settings, audit users and timestamps. Lombok generates
 * accessors, equals, hashCode and toString, and the no-argument constructor is the one JPA needs.
 * Dynamic insert and update make Hibernate write only non-null columns on insert and only changed
 * columns on update.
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

@Entity
@Table(name = "inspect_stick_rule")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class InspectStickRule {

    /**
     * The database assigns the key through an identity column on insert, so id stays null until
     * the entity is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 50)
    private String ruleName;

    @Column(length = 32)
    private String specs;

    @Column(length = 12 )
    private String dopant;

    /**
     * Column length only sizes string columns, so it has no effect on Integer fields like this
     * one.
     */
    @Column(length = 10)
    private Integer ruleType;

    @Column(length = 10)
    private String conductiveType;

    @Column(length = 100)
    private String standard;

    @Column(length = 100)
    private String smallDiameter;

    @Column(length = 100)
    private String smallDiameterLength;

    @Column(length = 1000 )
    private String  headBackCut;

    @Column(length = 10)
    private Integer headBackCutLength;

    @Column(length = 1000 )
    private String  tailBackCut;

    @Column(length = 10)
    private Integer tailBackCutLength;

    @Column(length = 100)
    private String headPoint;

    @Column(length = 100)
    private String headPointResistivity;

    @Column(length = 10)
    private Integer headPointLength;

    @Column(length = 100)
    private String  tailPoint;

    @Column(length = 100)
    private String  tailPointResistivity;

    @Column(length = 10)
    private Integer tailPointLength;

    @Column(length = 80)
    private String reason;

    @Column(length = 80)
    private String remark;

    /**
     * Declared not null, so it must be set before the entity is saved.
     */
    @Column(length = 32, nullable = false)
    private String userCreate;

    @Column(length = 32)
    private String  userUpdate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(length = 19, nullable = false)
    private Date gmtCreate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(length = 19)
    private Date gmtUpdate;

    @Column(length = 1000 )
    private String  resistivityPoor;

    /**
     * Sets only the key and leaves every other field null.
     */
    public InspectStickRule(Integer id) {
        this.id = id;
    }

}
