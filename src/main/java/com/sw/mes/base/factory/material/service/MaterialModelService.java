/*
 * Declares queries and maintenance operations for material models on top of BaseServiceForExtral.
 * It covers lookups by code, name, id array and deletion flag, batch deletion, extra display rows,
 * and capacity data fetched by a machine capacity record id.
 */
package com.sw.mes.base.factory.material.service;

import com.sw.mes.base.factory.init.dto.MachineCapacityInfoDataDto;
import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.entity.MaterialModelExtra;
import com.sw.mes.core.base.BaseServiceForExtral;

import java.util.List;

public interface MaterialModelService extends BaseServiceForExtral<MaterialModel> {
	List<MaterialModel> findAll();

	List<MaterialModel> findAllByDel(Boolean del);

	MaterialModel findByCode(String code);

	// 标签模糊查询
	List<String> findAllMaterialModelName(String code);

	List<MaterialModel> findMaterialModelByCode(String code);

	List<MaterialModel> findByCodeAndDeleted(String code, boolean b);

	// 根据模糊条件查询回收站中的物料信息
	List<MaterialModel> findRecycledMaterialByParam(String param);

	String findCodeByName(String name);
	
	MaterialModel findByName(String name);

	/**
	 * Matches by code while excluding the given id, and returns one model; the name variant below
	 * returns a list instead.
	 */
	MaterialModel findByCodeAndIdNot(String code, Integer id);

	List<MaterialModel> findByNameAndIdNot(String name, Integer id);

	/**
	 * Takes a whole MachineCapacityInfo record rather than a code string, despite the parameter
	 * name.
	 */
	MaterialModel findByCapacityInfo(MachineCapacityInfo materialCode);

	List<MaterialModel> findByMaterialModelIds(Integer[] materialModelIds);

	void deleteBatch(List<MaterialModel> materialModels);

	List<MaterialModelExtra> findExtraDisplays();

	// 搜索查询(选项卡)
	List<MaterialModel> findMaterialModelExtra2ByCode(List<String> materialCode, String string);

	// 获取产能设置物料信息
	MachineCapacityInfoDataDto getMachineCapacityInfoDataDto(Integer id);
	
	List<MaterialModel> getAll();

}
