/*
 * Maps each row of the early_warning_management table to a JPA entity. The row records a warning
 * raised for a process step, lot and device, with the abnormal-data condition that triggered it,
 * the actual value, how it was handled, and who created and last changed it and when. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString over all fields.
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
@Table(name = "early_warning_management")
@DynamicUpdate
@DynamicInsert
@Data
public class EarlyWarningManagement {
    /**
     * 报警管理主键id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private  Integer id;
    /**
     * 工序名称
     */
    @Column(length = 100)
    private String name;
    /**
     * 工序编号
     */
    @Column(length = 100)
    private String sectionNo;
    /**
     * 批次编号
     */
    @Column(length = 100)
    private String lotNo;
    /**
     * 设备编号
     */
    @Column(length = 100)
    private String deviceNo;
    /**
     * 报警状态
     */
    @Column(length = 10)
    private Integer status;
    /**
     * 异常数据条件
     */
    @Column(length = 2147483647)
    private String conditions;
    /**
     * 实际值
     */
    @Column(length = 100)
    private String actualValue;
    /**
     * 创建人
     */
    @Column(length = 20)
    private String userCreate;
    /**
     * 预警登记时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;
    /**
     * 最后操作人
     */
    @Column(length = 32)
    private String userUpdate;
    /**
     * 最后操作时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;
    /**
     * 记录状态
     */
    @Column(length = 10)
    private Integer deleteFlag;
    /**
     * 处理方式
     */
    @Column(length = 32)
    private String treatment;
    @Column(length = 10)
    private Integer againNum;

    /**
     * JPA needs a no-argument constructor to build instances for rows it loads.
     */
    public EarlyWarningManagement() {
    }

    /**
     * Sets only the key and leaves every other field null, for example to refer to an existing row
     * by its id.
     */
    public EarlyWarningManagement(Integer id) {
        this.id = id;
    }
}
