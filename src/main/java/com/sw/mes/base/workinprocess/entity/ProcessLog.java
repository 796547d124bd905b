/*
 * JPA entity for produce_process_log, holding one row for each station operation on a work order.
 * The order, device and process are stored as plain ids and codes rather than relations, so a log
 * row keeps its values even if those records change later. Hibernate inserts only the non-null
 * columns.
 */
package com.sw.mes.base.workinprocess.entity;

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
 * 过站履历：工单每次进站、出站、退站等操作的一条记录（produce_process_log）。
 */
@Entity
@Table(name = "produce_process_log")
@DynamicUpdate
@DynamicInsert
@Data
public class ProcessLog {

    /**
     * An Integer identity id, read back from the database after the insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 加工工单id **/
    private Long processingOrderId;

    /** 加工工单号 **/
    @Column(length = 50)
    private String processingOrderCode;

    /** 设备（机台）id **/
    private Long deviceId;

    /** 设备（机台）编号 **/
    @Column(length = 255)
    private String deviceCode;

    /** 工序编号/名称 **/
    @Column(length = 100)
    private String processCode;

    /** 工序id（工厂模型id） **/
    private Integer processLogId;

    /** 履历内容 **/
    @Column(length = 500)
    private String processLogName;

    /** 创建时间 **/
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /** 创建人 **/
    private Integer createUserId;

    @Column(length = 50)
    private String createUserName;
}
