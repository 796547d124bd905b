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
 * 系统日志 domain类（如打印数据发送记录）
 */
@Entity
@Table(name = "sys_log")
@DynamicUpdate
@DynamicInsert
@Data
public class SysLog {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 日志名称
     */
    @Column(length = 100)
    private String name;

    /**
     * 日志类型，如 info
     */
    @Column(length = 20)
    private String type;

    /**
     * 调用的方法
     */
    @Column(length = 100)
    private String methodName;

    /**
     * 日志内容（请求数据）
     */
    @Column(columnDefinition = "text")
    private String content;

    /**
     * 执行结果
     */
    @Column(columnDefinition = "text")
    private String result;

    /**
     * 结果状态码
     */
    @Column(length = 10)
    private Integer status;

    /**
     * 创建时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /**
     * 创建人id
     */
    @Column(length = 10)
    private Integer createUserId;

    /**
     * 创建人名字
     */
    @Column(length = 50)
    private String createUserName;
}
