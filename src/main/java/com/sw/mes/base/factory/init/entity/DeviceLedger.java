/*
 * Persists one equipment ledger entry in init_device_ledger; Hibernate inserts only non-null
 * columns and updates only changed ones. The JsonIgnoreProperties list makes Jackson skip the
 * internals of a lazy Hibernate proxy, so a proxied ledger can be written as JSON.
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
 * @description 初始化-设备台账；实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "init_device_ledger")
@Data
@NoArgsConstructor
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler", "fieldHandler" })
public class DeviceLedger {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ApiModelProperty(value = "设备名称")
	@Column(length = 40)
	private String name;

	@ApiModelProperty(value = "设备编号")
	@Column(length = 40)
	private String code;

	// categoryName stores the matching text separately from this numeric value.
	@ApiModelProperty(value = "设备类别词条值")
	@Column(length = 10)
	private Integer category;

	@ApiModelProperty(value = "类别名称")
	@Column(length = 50)
	private String categoryName;

	@ApiModelProperty(value = "规格型号")
	@Column(length = 50)
	private String modelNumber;

	@ApiModelProperty(value = "生产厂家")
	@Column(length = 100)
	private String manufacturer;

	@ApiModelProperty(value = "所属部门")
	@Column(length = 100)
	private String department;

	@ApiModelProperty(value = "安装地点")
	@Column(length = 40)
	private String installAddress;

	/**
	 * Bound from a request parameter in the form yyyy-MM-dd HH:mm:ss, as the controller's binder
	 * reads dates.
	 */
	@ApiModelProperty(value = "启用日期")
	@Column(length = 19)
	@Temporal(TemporalType.TIMESTAMP)
	private Date useDate;

	// A Boolean in a one-character column, while del below uses an Integer with 1 for deleted and
	// 0 otherwise.
	@ApiModelProperty(value = "启用状态")
	@Column(length = 1)
	private Boolean enableState;

	@ApiModelProperty(value = "是否删除  1是0否")
	@Column(length = 1)
	private Integer del;

	// Mapped as a large object, unlike the other text fields, whose fixed lengths run from 40 to
	// 100.
	@ApiModelProperty(value = "备注")
	@Lob
	private String descript;

	// TIMESTAMP keeps the time of day as well as the date.
	@ApiModelProperty(value = "创建时间")
	@Column(length = 19)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDate;

	/**
	 * Sets only the id and leaves every other field null.
	 */
	public DeviceLedger(Long id) {
		this.id = id;
	}
}
