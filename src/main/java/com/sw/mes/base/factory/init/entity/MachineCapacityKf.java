/*
 * JPA entity for one row of init_machine_capacity_kf, holding capacity settings for a piece of
 * equipment keyed by product properties such as conduction type, specification, rank, dopant, side
 * length and stick count, plus create and update audit fields. Lombok generates the accessors and
 * both constructors, and the hand-written equipment setter takes the place of the generated one.
 */
package com.sw.mes.base.factory.init.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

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

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * With DynamicInsert and DynamicUpdate, Hibernate puts null fields out of the INSERT and only
 * changed columns into the UPDATE.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "init_machine_capacity_kf")
@DynamicUpdate
@DynamicInsert
public class MachineCapacityKf {

    /**
     * The database assigns the id on insert, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * NO_CONSTRAINT keeps schema generation from creating a foreign key, so equipment_id may name
     * a missing row. NotFound IGNORE then maps that case to null instead of throwing.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "equipment_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
    private Equipment equipment;

    //导电类型
    @Column(nullable = false, length = 10)
    String conductionType;

    //规格
    @Column(nullable = false, length = 10)
    String specification;

    //产品等级
    @Column(nullable = false, length = 50)
    String productRank;

    //掺杂剂
    @Column(nullable = false, length = 10)
    String dopant;

    //边长
    @Column(nullable = false, length = 100)
    BigDecimal sideLength;

    //根数
    @Column(nullable = false, length = 50)
    Integer stickCount;

    //易步产品等级
    @Column(length = 200)
    private String ybProductGrade;


    @Column(nullable = false, length = 10)
    private Integer createUserId;

    @Column(nullable = false, length = 10)
    private String createUserName;

    /**
     * The creation audit columns are non-null, so they must be set before the first insert.
     */
    @Column(nullable = false, length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;


    /**
     * The update audit columns are nullable, so a row that was never modified may leave them
     * empty.
     */
    @Column(length = 10)
    Integer updateUserId;

    @Column(length = 10)
    String updateUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    Date updateTime;

    //产品类型
    @Column(nullable = false, length = 50)
    String productType;

    //阻值
    @Column(length = 50)
    String resistanceLevel;

    //长度范围最小值
    @Column
    String lengthRangeMin;

    //长度范围最大值
    @Column
    String lengthRangeMax;

    //边长范围
    @Column
    String sideLengthRange;

    //单晶logo
    @Column
    private String rdonlylogo;

    // 是否RD logo
    @Column
    private Boolean rdlogo;

    //棒数
    @Column
    private String sticksCount;
    
    //电阻率
    @Column
    private String resistivity;

	//阻值类型(单晶相关)
	@Column
	private String resistanceType;

	@Column
	private Integer category;

	//理论产能
	@Column(length = 11)
	private Integer theoryCapacity;

	//单位
	@Column(length = 10)
	private String unit;

	/**
	 * Only the key is set here, and every other field stays null.
	 */
	public MachineCapacityKf(Integer id) {
		this.id = id;
	}

	/**
	 * JsonIgnore on the setter stops Jackson from binding equipment from incoming JSON. Because
	 * the method exists, Lombok does not generate its own setter.
	 */
	@JsonIgnore
	public void setEquipment(final Equipment equipment) {
		this.equipment = equipment;
	}

}
