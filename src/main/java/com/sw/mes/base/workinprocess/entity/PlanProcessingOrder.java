/*
 * JPA entity for one row of the plan_processing_order table, with Lombok generating accessors,
 * equals, hashCode and toString from every field. DynamicInsert and DynamicUpdate make Hibernate
 * write only non-null columns on insert and only changed columns on update. The wipStorage link is
 * loaded lazily, no foreign key constraint is declared for it, and a wip_storage_id with no
 * matching row reads as null instead of failing. isCut is Transient, so it always starts at 1 when
 * loaded and is never written back.
 */
package com.sw.mes.base.workinprocess.entity;

import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 工单
 *
 */
@Entity
@Table( name = "plan_processing_order" )
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class PlanProcessingOrder {

    /**
     * The database identity column assigns the key, so it stays null until the row is inserted.
     */
    @Id
    @GeneratedValue( strategy = GenerationType.IDENTITY )
    private Long id;

    /** 机台id **/
    @Column( length = 10 )
    private Long equipmentId;

    /** 机台code **/
    @Column( length = 255 )
    private String equipmentCode;

    /** 工单号 **/
    @Column( length = 50, nullable = false )
    private String code;

    /** 计划id **/
    private Integer modelId;

    /** 重量（KG） **/
    @Column( length = 11 )
    private BigDecimal weight;

    /** 长度（cm） **/
    @Column( length = 11 )
    private BigDecimal length;

    /**
     * 工单状态 1已下达，2加工中，3已完成，4已终止
     * 8待加工、9未报工、10报工审核中、11审核失败、12审核通过
     */
    @Column( length = 10, nullable = false )
    private Integer status;

    /** 备注 **/
    @Column( length = 255 )
    private String remarks;

    /** 创建时间 **/
    @Column( length = 19 )
    @Temporal( TemporalType.TIMESTAMP )
    private Date createTime;

    /** 创建人id **/
    @Column( length = 10 )
    private Integer createUserId;

    /** 创建人名字 **/
    @Column( length = 50 )
    private String createUserName;

    /** 提料工艺路线id **/
    private Integer pathId;

    /** 2铜棒计划  3段序计划 **/
    @Column( length = 10, nullable = false )
    private Integer modelType;

    /** 3普通工单 4晶转工单 5返晶工单**/
    @Column( length = 10)
    private Integer orderType;

    /** 父工单id **/
    private Long parentId;

    /** 订单数据id **/
    private Long orderDataId;

    /** 货品id **/
    private Long goodsId;

    /** 批次信息id **/
    private Long lotInfoId;

    /** 完整链路的id **/
    @Column( length = 255 )
    private String idChain;

    /** 完整链路的code **/
    @Column( length = 1000 )
    private String codeChain;

    /** 模组**/
    String moth;

    /** 指定批次加工次数**/
    Integer lotTimes;

    /** 返晶次数**/
    private Integer againNum;

    /** 晶转次数**/
    private Integer crystalNum;

    /** 中转库 （非实际库位）**/
    @ManyToOne( fetch = FetchType.LAZY )
    @NotFound( action = NotFoundAction.IGNORE )
    @JoinColumn( name = "wip_storage_id",foreignKey = @ForeignKey( name = "none",value = ConstraintMode.NO_CONSTRAINT) )
    private WipStorage wipStorage;

    /** 订单优先级**/
    private Integer priority;

    /** 指定批次加工错误等级 1 不跳过 2 指定机台 3 指定机台组 4 自动筛机台 5退出重刻**/
    private String lotErrorLevelOne;

    /**
     * With no Column annotation, this column takes JPA's default name and string length.
     */
    private String lotErrorLevelTwo;

    /**
     * 出提料模式
     * 1、数量模式（自动生成批次）
     * 2、长度模式（自动生成批次）
     * 3、不提料
     * 4、手动输入
     * 5、不提前生成提料批次，与正向工单的生产批次一一对应
     * */
    private Integer outputMode;

    /**
     * 工序类型
     *    1 包含提料的铝碳化，2 不包含低阻提料的铝碳化 3 低阻 4 单晶，5 低阻返晶，6 单晶返晶
     */
    private Integer materialType;

    /**
     * Without a Version annotation this is an ordinary column in this mapping. Starting at 0L
     * means new rows always insert 0, because DynamicInsert only leaves out null fields.
     */
    private Long version = 0L;

    /**
     * 工单绑定的定长程度
     * 1：不定长
     * 2：全定长
     * 3：部分定长
     */
    @Transient
    private Integer isCut = 1;

    /**
     * Builds an instance that holds only its key. Every other field stays null except version (0L)
     * and the transient isCut (1), so it can stand for an existing row when only the id is needed.
     */
    public PlanProcessingOrder( Long id ) {
        this.id = id;
    }
}
