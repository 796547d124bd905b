package com.sw.mes.base.workinprocess.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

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
 * 在制品站点记录：一个工单在一道工序上的进站/出站记录（produce_wip_storage）。
 * A work order points at its current row through plan_processing_order.wip_storage_id, and each
 * row points at the station before it through parentId. The order loads it lazily, so the proxy's
 * Hibernate handler fields are left out of JSON.
 */
@Entity
@Table(name = "produce_wip_storage")
@DynamicUpdate
@DynamicInsert
@Data
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
public class WipStorage {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 加工工单id **/
    private Long processingOrderId;

    /** 加工工单号 **/
    @Column(length = 50)
    private String processingOrderCode;

    /** 机台id **/
    private Long equipmentId;

    /** 机台编号 **/
    @Column(length = 255)
    private String equipmentCode;

    /** 工序id（工厂模型id） **/
    private Integer processId;

    /** 工序名称 **/
    @Column(length = 100)
    private String processName;

    /** 工艺路径上的工序uuid **/
    @Column(length = 50)
    private String processUuid;

    /** 重量（KG） **/
    private BigDecimal weight;

    /** 站点状态 0待进站，1已进站，2已出站 **/
    private Integer status;

    /** 上一站id，0或空表示没有上一站 **/
    private Long parentId;

    /** 实际开始（进站）时间 **/
    @Temporal(TemporalType.TIMESTAMP)
    private Date startTime;

    /** 出站时间 **/
    @Temporal(TemporalType.TIMESTAMP)
    private Date endTime;

    /** 进站操作人 **/
    private Integer inUserId;

    @Column(length = 50)
    private String inUserName;

    /** 出站操作人 **/
    private Integer outUserId;

    @Column(length = 50)
    private String outUserName;

    /** 创建时间 **/
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /** 创建人 **/
    private Integer createUserId;

    @Column(length = 50)
    private String createUserName;

    /**
     * Version for the optimistic-lock updates in WipStorageDao (version = version + 1). It starts at
     * 0 in Java so a new row never holds null there.
     */
    private Long version = 0L;
}
