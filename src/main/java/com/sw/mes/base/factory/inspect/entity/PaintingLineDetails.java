/*
 * Maps one row of the inspect_painting_line_details table to a JPA entity tied to a painting line
 * by lineId, with a length range, a piecewise count, a text length value and audit users and
 * times. Lombok @Data generates the accessors, equals, hashCode and toString. With @DynamicInsert
 * and @DynamicUpdate, Hibernate writes only the non-null columns on insert and only the changed
 * columns on update.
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

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * 喷涂线细节属性
 */
@Entity
@Table(name = "inspect_painting_line_details")
@DynamicUpdate
@DynamicInsert
@Data
public class PaintingLineDetails {

    /**
     * The database fills this from an identity column on insert, so it stays null until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /* 喷涂线id */
    @Column(length = 10)
    private Integer lineId;

    @Column(length = 8)
    private BigDecimal minLength;

    @Column(length = 8)
    private BigDecimal maxLength;

    @Column(length = 10)
    private Integer piecewiseNum;

    /* 长度 */
    @Column(length = 255)
    private String length;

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

    public PaintingLineDetails() {
    }

    public PaintingLineDetails(Integer id) {
        this.id = id;
    }
}
