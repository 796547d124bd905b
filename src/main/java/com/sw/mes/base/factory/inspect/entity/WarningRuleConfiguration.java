/*
 * Maps one warning rule configuration to a row of the warning_rule_configuration table through
 * JPA, with the key taken from a database identity column on insert. Lombok's @Data supplies
 * accessors, equals, hashCode and toString over all fields, and Hibernate's @DynamicInsert and
 * @DynamicUpdate make it write only non-null columns on insert and only changed columns on update.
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

/**
 * 预警规则配置表
 */
@Entity
@Table(name = "warning_rule_configuration")
@DynamicUpdate
@DynamicInsert
@Data
public class WarningRuleConfiguration {

    /**
     * 预警规则主键
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 预警名称
     *
     */
    @Column(length = 100)
    private String name;

    /**
     * 掺杂类型
     *
     */
    @Column(length = 100)
    private String dopant;

    /**
     * 型号
     *
     */
    @Column(length = 80)
    private String specification;

    /**
     * 类型
     */
    @Column(length = 10)
    private Integer status;

    /**
     * 受限上报
     */
    @Column(length = 10)
    private Integer restrictedReporting;

    /**
     * 管控状态
     */
    @Column(length = 10)
    private Integer manageStatus;

    /**
     * 预警规则状态
     */
    @Column(length = 10)
    private Integer ruleStatus;

    /**
     * 判断规则
     *
     */
    @Column(length = Integer.MAX_VALUE)
    private String conditions;

    /**
     * 判断规则展示
     *
     */
    @Column(length = 65535, columnDefinition = "text")
    private String conditionsShow;

    /**
     * 创建人
     *
     */
    @Column(length = 20)
    private String userCreate;

    /**
     * 创建时间
     *
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;

    /**
     * 修改人
     *
     */
    @Column(length = 32)
    private String userUpdate;

    /**
     * 修改时间
     *
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;

    /**
     * 删除标记
     */
    @Column(length = 10)
    private Integer deleteFlag;

    /**
     * Declared explicitly because the id constructor below removes Java's implicit no-argument
     * constructor, which JPA needs to instantiate the rows it loads.
     */
    public WarningRuleConfiguration() {
    }

    public WarningRuleConfiguration(final Integer id) {
        this.id = id;
    }
}
