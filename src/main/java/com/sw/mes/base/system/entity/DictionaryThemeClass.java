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
 * <p>字典主题分类 domain类，按 priority（从1开始）排序
 *
 */
@Entity
@Table(name = "sys_dictionary_theme_class")
@DynamicUpdate
@DynamicInsert
@Data
public class DictionaryThemeClass {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * 分类名称
     */
    @Column(length = 50)
    private String name;

    /**
     * 优先级（排序）
     */
    @Column(length = 10)
    private Integer priority;

    /**
     * 修改时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    /**
     * 修改人
     */
    @Column(length = 50)
    private String userUpdate;
}
