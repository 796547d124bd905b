/*
 * Maps one row of inspect_wms_input_rule to a JPA entity that holds integer rule values, a
 * piece-count string and audit fields for who changed the row and when. Lombok @Data generates the
 * accessors, equals, hashCode and toString. With @DynamicInsert, Hibernate's SQL leaves out null
 * columns, and with @DynamicUpdate it leaves out unchanged ones. The database assigns id through
 * its identity column, so id stays null until the entity is inserted. isCutBack, both timestamps
 * and both user fields are non-null columns and must be set before persisting.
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
 * @ClassName WmsInputRule
 * @Description 入库扣分规则表
 */
@Entity
@Table(name = "inspect_wms_input_rule")
@DynamicUpdate
@DynamicInsert
@Data
public class WmsInputRule {

    /**
     * 主键(自增)
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /**
     * 无坩埚底上料
     */
    @Column(length = 10)
    private Integer noPotBottomTop;
    /**
     * 无坩埚底下料
     */
    @Column(length = 10)
    private Integer noPotBottomEnd;
    /**
     * 坩埚底上料
     */
    @Column(length = 10)
    private Integer potBottomTop;
    /**
     * 坩埚底下料
     */
    @Column(length = 10)
    private Integer potBottomEnd;
    /**
     * 有坩埚底前置仓
     */
    @Column(length = 10)
    private Integer potBottomPrevious;
    /**
     * 无长结用标准
     */
    @Column(length = 10)
    private Integer noLongStandard;
    /**
     * 所有长结用标准
     */
    @Column(length = 10)
    private Integer allStandard;
    /**
     * 有坩埚底前置仓结晶成熟
     */
    @Column(length = 10)
    private Integer crystalRemark;
    /**
     * 所需片数
     */
    @Column(length = 64)
    private String piecewiseNum;
    /**
     * 是否倒回
     */
    @Column(length = 10, nullable = false)
    private Integer isCutBack;
    /**
     * 划线
     */
    @Column(length = 10)
    private Integer drawLine;
    /**
     * 麻花
     */
    @Column(length = 10)
    private Integer twist;
    /**
     * 长结太细/长结直接细颈
     */
    @Column(length = 10)
    private Integer thin;
    /**
     * 双晶长结
     */
    @Column(length = 10)
    private Integer twinCrystal;
    /**
     * 单晶切回
     */
    @Column(length = 10)
    private Integer singleCrystal;
    /**
     * 生成时间
     */
    @Column(length = 19, nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtCreate;
    /**
     * 更新时间
     */
    @Column(length = 19, nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date gmtUpdate;
    /**
     * 创建人
     */
    @Column(length = 32, nullable = false)
    private String userCreate;
    /**
     * 更新人
     */
    @Column(length = 32, nullable = false)
    private String userUpdate;

    /**
     * JPA needs this no-argument constructor to create instances when it loads rows.
     */
    public WmsInputRule() {
    }

    /**
     * All fields except the key stay null.
     */
    public WmsInputRule(final Integer id) {
        // Persisting an entity built here still needs isCutBack, both timestamps and both user
        // fields set, because those columns are non-null.
        this.id = id;
    }

}
