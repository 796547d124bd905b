/*
 * JPA entity holding one monthly in-process total per process. getAllData groups these rows by
 * statistics_month and sums counts and weight, filtering on process_id only when a processId is
 * given.
 */
package com.sw.mes.base.workinprocess.entity;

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
 * 在制品历史数据统计：每个工序（站点）每月的在制数量与重量累计（produce_wip_storage_history）。
 * WipStorageHistoryDao.getAllData sums these rows by month for the 往月站点累计 view.
 */
@Entity
@Table(name = "produce_wip_storage_history")
@DynamicUpdate
@DynamicInsert
@Data
public class WipStorageHistory {

    /**
     * Identity id assigned on insert. Nothing here prevents two rows for the same process and
     * month, and getAllData would then add both rows into that month's sum.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 工序id（工厂模型id） **/
    private Integer processId;

    /** 工序名称 **/
    @Column(length = 100)
    private String processName;

    /** 统计月份，如 2024-05 **/
    @Column(length = 7)
    private String statisticsMonth;

    /** 在制数量 **/
    private Integer counts;

    /** 在制重量（KG） **/
    private BigDecimal weight;

    /** 创建时间 **/
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;
}
