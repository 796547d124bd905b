package com.sw.mes.base.factory.material.entity;

import cc.cczn.matrix.commons.extra.jpa.BaseExtraEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 物料型号扩展字段：one extra field (key, value, value type, describing text) of a material model,
 * in the extra table of factory_material_model.
 */
@Entity
@Table(name = "factory_material_model_extra2")
@DynamicInsert
@DynamicUpdate
public class MaterialModelExtra extends BaseExtraEntity {
}
