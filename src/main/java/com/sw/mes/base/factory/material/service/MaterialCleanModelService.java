/*
 * Declares lookups for clean material models on top of the inherited BaseService operations, plus
 * a bulk import that takes a list of import rows.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.material.dto.MaterialCleanImport;
import com.sw.mes.base.factory.material.entity.MaterialCleanModel;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface MaterialCleanModelService extends BaseService<MaterialCleanModel> {

	MaterialCleanModel findByCode(String materialCode);
	List<MaterialCleanModel> findByName(String materialName);
	/**
	 * Separate from findByName, and both return lists, so callers must handle zero or several
	 * matches.
	 */
	List<MaterialCleanModel> findByNameAccurate(String materialName);
	
	MaterialCleanModel findByFinishedCode(String finishedCode);
	
	MaterialCleanModel findBySiliconCodeAndFactoryCode(String siliconCode, String factoryCode);
	
	// 导入清洗半成品
	void importMaterialClean(List<MaterialCleanImport> dataList);
}
