package com.sw.mes.base.system.entity;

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
 * <p>
 * 库存管理信息表：每个入库的棒（轮号 roundSn）一行。
 * 只含 DAO 用到的列；dopant、length、product_level 等不可放在此表，
 * 否则 InventoryManageInfoDao 中未加表名的列会与 yb_inspect_data / zhxx_operate_check_out_data 重名。
 */
@Entity
@Table(name = "inventory_manage_info")
@DynamicUpdate
@DynamicInsert
@Data
public class InventoryManageInfo {

    /**
     * inventoryManageInfoID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * 轮号（圆棒为晶段编号 section_no，方棒为方棒编号 fb_section_no）
     */
    @Column(length = 120)
    private String roundSn;

    /**
     * 线别：0 圆棒，1 方棒
     */
    private Integer crystalType;

    /**
     * 入库时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;
}
