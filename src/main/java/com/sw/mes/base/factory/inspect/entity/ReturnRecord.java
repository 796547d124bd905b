/*
 * Maps one workshop return record to the yb_return_record table. It holds the section and order
 * numbers, return type, state, operator and confirmer with their times, product grades, decimal
 * lengths and weights, recheck fields and the return station. Lombok generates the accessors,
 * equals, hashCode and toString from every field. Instances come from the no-argument constructor,
 * the key-only constructor or the generated builder. Because of the dynamic insert and update
 * settings, Hibernate writes only non-null columns on insert and only changed columns on update.
 */
package com.sw.mes.base.factory.inspect.entity;

import java.math.BigDecimal;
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

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 车间退货记录实体
 * */
@Entity
@Table(name = "yb_return_record")
@DynamicUpdate(true) // 更新时只包含变更的字段
@DynamicInsert(true) // 插入时只包含非空的字段
@Data
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ReturnRecord {
	/**
	 * The database assigns this key through its identity column on insert, so it is null until the
	 * record is persisted; like every other field, it also takes part in equals and hashCode.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	/**截单号*/
	@Column(length = 50)
	private String sectionNo;

	/**管理订单编号*/
	@Column(length = 50)
	private String orderNo;

	/**退货类型*/
	@Column(length = 20)
	private String withdrawingType;

	/** 状态 */
	@Column(length = 10)
	private Integer state;
	
	/**姓名*/
	@Column(length = 50)
	private String userName;
	
	/**操作时间*/
	@Column(length = 19)
	@Temporal(TemporalType.TIMESTAMP)
	private Date operationTime;
	
	/**确认时间*/
	@Column(length = 19)
	@Temporal(TemporalType.TIMESTAMP)
	private Date confirmTime;
	
	/**确认人*/
	@Column(length = 50)
	private String confirmUser;
	
	/** 产品级别 */
	@Column(length = 50)
	private String productLevel;
	
	/** 初登等级 */
	@Column(length = 50)
	private String experGrade;
	
	/** 线材规格 */
	@Column(length = 50)
	private String specs;
	
	@Column(length = 19)
	private BigDecimal inputLength;// 输入长度 
	
	@Column(length = 19)
	private BigDecimal instoreWeight;// 入库量
	
	@Column(length = 19)
	private BigDecimal actualLength;// 实际量
	
	@Column(length = 19)
	private BigDecimal weight;// 退货重量
	
	@Column(length = 19)
	private BigDecimal fineCutLength;// 精剪获得长度
	
	@Column(length = 19)
	private BigDecimal collapseLine;// 坍塌线
	
	/**退货物料类型*/
	@Column(length = 20)
	private String sectionType;
	
	/**复测类型*/
	@Column(length = 40)
	private String reCheckType;
	
	/**是否复测*/
	@Column(length = 10)
	private Integer isRecheck;
	
	/**备注*/
	@Column(length = 255)
	private String remark;
	
	/**用途*/
	@Column(length = 20)
	private String purpose;
	
	/**退货站点*/
	@Column(length = 32)
	private String returnStation;
	
	/**
	 * JPA needs a no-argument constructor to instantiate rows it loads, and Java supplies none
	 * here because other constructors are declared.
	 */
	public ReturnRecord() {
		super();
	}

	/**
	 * Sets only the key and leaves every other field null, so an insert of this object would write
	 * no other columns.
	 */
	public ReturnRecord(Long id) {
		super();
		this.id = id;
	}
	
	/**
	 * Lombok generates ReturnRecord.builder() on this constructor, so any builder value left unset
	 * arrives here as null. A new field must be added to this parameter list and assigned below,
	 * or the builder cannot set it.
	 */
	@Builder
	public ReturnRecord(Long id, String sectionNo, String orderNo, String withdrawingType, Integer state,
			String userName, Date operationTime, Date confirmTime, String confirmUser, String productLevel,
			String experGrade, String specs, BigDecimal inputLength, BigDecimal instoreWeight, BigDecimal actualLength,
			BigDecimal weight, BigDecimal fineCutLength, BigDecimal collapseLine, String sectionType,
			String reCheckType, Integer isRecheck, String remark, String purpose, String returnStation) {
		super();
		this.id = id;
		this.sectionNo = sectionNo;
		this.orderNo = orderNo;
		this.withdrawingType = withdrawingType;
		this.state = state;
		this.userName = userName;
		this.operationTime = operationTime;
		this.confirmTime = confirmTime;
		this.confirmUser = confirmUser;
		this.productLevel = productLevel;
		this.experGrade = experGrade;
		this.specs = specs;
		this.inputLength = inputLength;
		this.instoreWeight = instoreWeight;
		this.actualLength = actualLength;
		this.weight = weight;
		this.fineCutLength = fineCutLength;
		this.collapseLine = collapseLine;
		this.sectionType = sectionType;
		this.reCheckType = reCheckType;
		this.isRecheck = isRecheck;
		this.remark = remark;
		this.purpose = purpose;
		this.returnStation = returnStation;
	}
	
	
	
}
