/*
 * Repository for MaterialType rows in factory_material_type. It offers a contains-match on name
 * that returns distinct names, single and list lookups by code, and a join from equipment to the
 * types linked through its accessory materials.
 */
package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialType;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 物料类型Dao
 */
public interface MaterialTypeDao extends BaseDao<MaterialType, Integer> {

	/**
	 * @description: 模糊查询相似名称
	 * @param name:
	 * @return: java.util.List<java.lang.String>
	 */
	@Query(value = "SELECT distinct NAME FROM factory_material_type WHERE NAME LIKE CONCAT('%',?1,'%') ",nativeQuery = true)
	List<String> findAllMaterialType(String name);

	/**
	 * Follows equipment accessory to accessory material to material type, and also joins
	 * init_equipment. It keeps the types whose code equals either of the two given codes, for the
	 * equipment whose code is the first argument.
	 */
	@Query(value = "select t.* from zhxx_equipment_accessory e INNER JOIN zhxx_accessory_material m  on e.material_id = m.id INNER JOIN factory_material_type t ON t.id=m.model_id INNER JOIN init_equipment i on i.id = e.equipment_id where (t.code = ?2 or t.code = ?3) and i.`code` = ?1",nativeQuery = true)
	List<MaterialType> findByEquipmentCodeAndTypeCodes(String equipmentCode, String codeWafer, String codeUnWafer);

	/**
	 * 根据code 查询
	 * @param code
	 * @return
	 */
	MaterialType getByCode(String code);

	/**
	 * 根据code 查询
	 * @param code
	 * @return
	 */
	List<MaterialType> findByCode(String code);

	/**
	 * Selects by the row's own id column, returning the matching type or null.
	 */
	@Query(value = "SELECT * FROM factory_material_type WHERE id = ?1",nativeQuery = true)
	MaterialType getByParentId(Integer id);
}
