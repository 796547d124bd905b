/*
 * Each row is a flat record with no relations. Only sideLength is numeric, with 10 digits of which
 * 2 follow the point, so 182.25 fits and the largest value is 99999999.99. The length and counts
 * fields are text of up to 50 characters.
 */
package com.sw.mes.base.factory.init.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 开方机产能批号信息：导电类型、规格、产品等级、长度、边长和根数的一组组合。
 */
@Entity
@Table(name = "init_machine_capacity_kfinfo")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class MachineCapacityKfinfo {

    /**
     * Generated by the database's identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    //导电类型
    @Column(length = 10)
    private String conductionType;

    //规格
    @Column(length = 10)
    private String specification;

    //产品等级
    @Column(length = 50)
    private String productRank;

    //长度
    @Column(length = 50)
    private String length;

    //边长
    @Column(precision = 10, scale = 2)
    private BigDecimal sideLength;

    //根数
    @Column(length = 50)
    private String counts;

    /**
     * Only the id is set; every other field stays null.
     */
    public MachineCapacityKfinfo(Integer id) {
        // Lombok's equals compares every field, so this instance equals another only if that one
        // is also null everywhere but the id.
        this.id = id;
    }
}
