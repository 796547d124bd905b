package com.sw.mes.base.system.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;

/**
 * <p>
 * 流水号 domain类：按编码 code 取号，no 为下一个要发出的序号
 */
@Entity
@Table(name = "sys_serial_number")
@DynamicUpdate
@DynamicInsert
@Data
public class SerialNumber {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 编码
     */
    @Column(length = 50)
    private String code;

    /**
     * 名称
     */
    @Column(length = 100)
    private String name;

    /**
     * 当前序号（取号后加1）
     */
    @Column(length = 10)
    private Integer no;
}
