/*
 * Maps a length range, lengthMin to lengthMax as BigDecimal, to a JPA entity owned by a product
 * model through product_model_id. The join column has no database foreign key, a missing model
 * loads as null, and JsonIgnore keeps the lazy model out of JSON output. Hibernate writes only
 * non-null columns on insert and changed columns on update.
 */
package com.sw.mes.base.factory.product.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;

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

import lombok.Data;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 产品长度实体类
 */
@Data
@Entity
@Table(name = "zhxx_fb_product_model_length")
@DynamicUpdate
@DynamicInsert
public class ProductModelLength {
	
	/**
	 * Integer key from an identity column, null until the insert assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	//长度最小
	@Column(length = 18)
	private BigDecimal lengthMin;
	
	//长度最大
	@Column(length = 18)
	private BigDecimal lengthMax;

	//关联产品模型
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@NotFound(action = NotFoundAction.IGNORE)
	@JoinColumn(name = "product_model_id", foreignKey = @ForeignKey(name = "none", value = ConstraintMode.NO_CONSTRAINT))
	private FbProductModel fbProductModel;
}
