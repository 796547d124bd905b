/*
 * Declares material type queries on top of BaseServiceForExtral, by plant code, level codes, code
 * or parent id, plus issuing a list of types for a plant code.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.entity.MaterialType;
import com.sw.mes.core.base.BaseServiceForExtral;

import java.util.List;

public interface MaterialTypeService extends BaseServiceForExtral<MaterialType> {

	// 传入调车车间查询所有一级物料类型
	List<String> findAllMaterialType(String processPlantCode);

	void issueMaterialType(List<MaterialType> materialTypeList, String processPlantCode);

	// 获取三级物料类型(子节点)
	List<MaterialType> findAllByMaterialType(MaterialType materialType);

	MaterialType getByEquipmentCodeAndTypeCodes(String flwid, String lvl1Code, String lvl2Code);

	MaterialType getByCode(String code);

	List<MaterialType> listAll();

	/**
	 * Returns a single type for the given parent id, not a list of children.
	 */
	MaterialType getByParentId(Integer lvl2Id);
}
