package com.sw.mes.base.system.entity;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import lombok.Data;

/**
 * <p>字典词条 domain类，属于一个 {@link DictionaryTheme}（列 theme_id）
 *
 */
@Entity
@Table(name = "sys_dictionary_item")
@DynamicUpdate
@DynamicInsert
@Data
public class DictionaryItem {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 所属主题
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "theme_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private DictionaryTheme theme;

    /**
     * 词条名称
     */
    @Column(length = 100)
    private String name;

    /**
     * 词条值
     */
    @Column(length = 255)
    private String value;

    /**
     * 是否启用
     */
    private Boolean enable;

    /**
     * 优先级（排序）
     */
    @Column(length = 10)
    private Integer priority;

    /**
     * 拓展字段
     */
    @Column(length = 255)
    private String extendValue;

    /**
     * 拓展字段1
     */
    @Column(length = 255)
    private String extendValue1;
}
