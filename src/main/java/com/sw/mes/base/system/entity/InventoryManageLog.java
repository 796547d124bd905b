/*
 * JPA entity mapped to the inventory_manage_log table: one row per record, keyed by a
 * database-generated Long id, with mostly string columns and a timestamp. DynamicInsert and
 * DynamicUpdate make Hibernate write only the non-null or changed columns, and Lombok's Data
 * generates accessors, equals, hashCode and toString from every field.
 */
package com.sw.mes.base.system.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * <p>
 * 盘点管理时间记录表
 */
@Entity
@Table(name = "inventory_manage_log")
@DynamicUpdate
@DynamicInsert
@Data
public class InventoryManageLog {

    /**
     * inventoryManageLogID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * roundSn
     */
    @Column(length = 120)
    private String roundSn;

    /**
     * 盘点条码
     */
    @Column(length = 120)
    private String stockCode;

    /**
     * wireSize
     */
    @Column(length = 120)
    private String wireSize;

    /**
     * 料筐编码
     */
    @Column(length = 120)
    private String trayNo;

    /**
     * 线别
     */
    private Integer crystalType;

    /**
     * 盘点移动标志
     */
    @Column(length = 10)
    private Integer moveFlag;

    /**
     * 盘点库区
     */
    @Column(length = 120)
    private String storageLocation;

    /**
     * reason
     */
    @Lob
    private String reason;

    /**
     * kube
     */
    @Column(length = 120)
    private String kube;

    /**
     * createBy
     */
    @Column(length = 50)
    private String createBy;

    /**
     * 盘点时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /**
     * JPA needs a no-argument constructor so Hibernate can build instances when loading rows.
     */
    public InventoryManageLog() {

    }

    /**
     * Fills only the key and leaves every other field null, so dynamic SQL omits those columns.
     */
    public InventoryManageLog(Long id) {
        this.id = id;
    }
}
