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
 * <p>字典主题 domain类：name 为主题名称，value 为主题编码（唯一），其词条见 {@link DictionaryItem}
 *
 */
@Entity
@Table(name = "sys_dictionary_theme")
@DynamicUpdate
@DynamicInsert
@Data
public class DictionaryTheme {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 主题名称
     */
    @Column(length = 100)
    private String name;

    /**
     * 主题编码
     */
    @Column(length = 100)
    private String value;

    /**
     * 所属主题分类id（{@link DictionaryThemeClass}）
     */
    private Long themeClassId;
}
