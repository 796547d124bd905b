/*
 * Maps one device record to the init_device table through JPA, with Lombok generating accessors,
 * equals, hashCode, toString and the no-argument constructor. Dynamic insert and update make
 * Hibernate write only non-null columns on insert and only changed columns on update. Jackson
 * skips the Hibernate proxy properties, so a lazily loaded instance can be serialized without
 * those internals.
 */
package com.sw.mes.base.factory.init.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * @description 初始化-设备；实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "init_device")
@Data
@NoArgsConstructor
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler", "fieldHandler" })
public class Device {

	// The database identity column assigns the key on insert, so it stays null until the entity is
	// persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ApiModelProperty(value = "设备名称")
	@Column(length = 40)
	private String name;

	@ApiModelProperty(value = "设备类别编码（0类别，1类型）")
	@Column(length = 20)
	private Integer typeKey;

	@ApiModelProperty(value = "设备类型编号")
	@Column(length = 40)
	private String code;

	@ApiModelProperty(value = "设备类型词条值")
	@Column(length = 10)
	private Integer category;

	@ApiModelProperty(value = "类别名称")
	@Column(length = 50)
	private String categoryName;

	@ApiModelProperty(value = "额定产能")
	@Column(length = 50)
	private String ratedCapacity;

	@ApiModelProperty(value = "单桶重量")
	@Column(length = 50)
	private String singleBarrelWeight;

	@ApiModelProperty(value = "初始复投桶数")
	@Column(length = 19)
	private Integer onceNum;

	@ApiModelProperty(value = "取段复投桶数")
	@Column(length = 19)
	private Integer twiceNum;

	// Mapped as a large object, so the remark text is not bound by a column length like the other
	// strings.
	@ApiModelProperty(value = "备注")
	@Lob
	private String descript;

	@ApiModelProperty(value = "创建人ID")
	@Column(length = 19)
	private Long createId;

	@ApiModelProperty(value = "创建人")
	@Column(length = 40)
	private String createUser;

	// Stored as a timestamp, so both date and time of day are kept.
	@ApiModelProperty(value = "创建时间")
	@Column(length = 19)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDate;

	// A plain numeric column rather than a mapped relation, so JPA never loads the parent row
	// through it.
	@ApiModelProperty(value = "父ID")
	@Column(length = 19)
	private Long parentId;

	@ApiModelProperty(value = "系列")
	@Column(length = 40)
	private String series;

	@ApiModelProperty(value = "是否删除  1是0否")
	@Column(length = 1)
	private Integer del;

	@ApiModelProperty(value = "所属部门")
	@Column(length = 100)
	private String department;

	@ApiModelProperty(value = "安装地点")
	@Column(length = 40)
	private String installAddress;

	// Sets only the key and leaves every other field null.
	public Device(Long id) {
		this.id = id;
	}

}
