/*
 * Maps each row of the fb_inspect_appear_rule table to a JPA entity. The row holds an optional
 * series, a required inspection type and check type, the piece rule and piece number as text, and
 * audit times and users. Lombok's @Data supplies the accessors.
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

@Entity
@Table(name = "fb_inspect_appear_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class FbAppearRule {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(length = 255)
    private String series;

    /**
     * Declared NOT NULL, as is checkType below, so both must be set before the entity is
     * persisted.
     */
    @Column(nullable = false, length = 10)
    private Integer inspectionType;

    @Column(nullable = false, length = 10)
    private Integer checkType;

    @Column(length = 32)
    private String piecesRule;

    @Column(length = 64)
    private String piecesNum;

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

    public FbAppearRule() {
    }

    /**
     * Sets only the key and leaves all other fields null.
     */
    public FbAppearRule(Integer id) {
        this.id = id;
    }

}
