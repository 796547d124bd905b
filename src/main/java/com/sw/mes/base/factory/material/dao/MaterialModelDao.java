/*
 * Repository for MaterialModel rows in factory_material_model, mixing Spring Data derived queries
 * with native SQL. The del flag is applied unevenly. findByCode and findModelAndUnitByCode keep
 * only del=0 rows, and findAllByDel filters on the given value. findMaterialModelByCode,
 * findByCodeNew and getAll ignore the flag. findModelAndUnitByCode left-joins factory_unit so a
 * unit with no match still leaves the model row in place. In findRecycledMaterialByParam, a null
 * or empty param makes the IF yield 1=1, so it returns up to 10 unfiltered rows. Otherwise it
 * keeps rows whose code or name contains param. findCodeByName and findByName take at most one row
 * through LIMIT 1 and give null when nothing matches.
 */
package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.Query;

/**
 * 物料信息
 */
public interface MaterialModelDao extends BaseDao<MaterialModel,Integer> {

    /**
     * Narrows the inherited specification lookup to MaterialModel. It applies the Specification
     * and returns one page shaped by the Pageable, together with the total match count.
     */
    @Override
    Page<MaterialModel> findAll(Specification<MaterialModel> spec, Pageable pageable);

    /**
     * 根据是否删除进行查询
     * @param del
     * @return
     */
    @Query(value = "SELECT * FROM factory_material_model WHERE del=?1",nativeQuery = true)
    List<MaterialModel> findAllByDel(Boolean del);

	/**
	 * 查询未被删除的指定编码物料型号
	 * @param code
	 * @return
	 */
	@Query(value = "SELECT * FROM factory_material_model WHERE del=0 AND code=?1",nativeQuery = true)
	List<MaterialModel> findByCode(String code);
	/**
	 * 根据编码查询未被删除的物料型号及其单位名称
	 * @return
	 */
	@Query(value = "SELECT factory_material_model.* ,factory_unit.`name`AS `unit` FROM factory_material_model left join factory_unit on factory_material_model.unit_id=factory_unit.id WHERE factory_material_model.del=0 AND factory_material_model.code=?1",nativeQuery = true)
	List<MaterialModel> findModelAndUnitByCode(String code);
	/**
	 * 模糊查询相似名称
	 * @return
	 */
	@Query(value = "SELECT distinct NAME FROM factory_material_model WHERE NAME LIKE CONCAT('%',?1,'%') ",nativeQuery = true)
	List<String> findAllMaterialModelName(String name);
	/**
	 * @Description 根据型号编码查询
	 */
	@Query(value = "SELECT * FROM factory_material_model WHERE  code=?1",nativeQuery = true)
	List<MaterialModel> findMaterialModelByCode(String code);
	/**
	 * @Description 根据型号编码查询
	 */
	@Query(value = "SELECT * FROM factory_material_model WHERE code=?1",nativeQuery = true)
	List<MaterialModel> findByCodeNew(String code);
    /**
     * @description: 根据【型号编码】查询
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialModel>
     */
    List<MaterialModel> findByCodeAndDel(String code, boolean del);

    /**
     * 查询物料信息
     * @param param
     * @return
     */
    @Query(value = "SELECT fmm.* FROM factory_material_model fmm  " +
            "WHERE 1=1 and  " +
            "IF(?1 <>'' AND ?1 IS NOT NULL, fmm.code LIKE CONCAT('%',?1,'%') or fmm.name LIKE CONCAT('%',?1,'%'), 1=1 ) " +
            "LIMIT 10",nativeQuery = true)
    List<MaterialModel> findRecycledMaterialByParam(String param);

    /**
     * 根据名称查询编码
     * @param name
     * @return
     */
    @Query(value = "SELECT code FROM factory_material_model WHERE name =?1 LIMIT 1",nativeQuery = true)
    String findCodeByName(String name);

    /**
     * 根据名称查询一个
     * @param name
     * @return
     */
    @Query(value = "SELECT * FROM factory_material_model WHERE name =?1 LIMIT 1",nativeQuery = true)
    MaterialModel findByName(String name);

    /**
     * 根据编码查询 (除外id)
     * @param code
     * @param id
     * @return
     */
    MaterialModel findByCodeAndIdNot(String code, Integer id);

    /**
     * 根据名称查询(除外id)
     * @param name
     * @param id
     * @return
     */
    List<MaterialModel> findByNameAndIdNot(String name,Integer id);

    /**
     * @Description 根据规格/类型/掺杂剂/产品名称查询
     */
    @Query(value = "SELECT * FROM factory_material_model WHERE specification = ?1 AND type = ?2 AND dopant = ?3 AND product_name = ?4 ORDER BY id DESC ",nativeQuery = true)
    List<MaterialModel> findByCapacityInfo(String specification, String type,String dopant,String productName);


    /**
     * Matches on the material_type_id column through an IN list. For example, an array holding 1
     * and 3 returns every model whose type id is 1 or 3.
     */
    @Query(value = "SELECT * FROM factory_material_model WHERE material_type_id in ?1",nativeQuery = true)
    List<MaterialModel> findByMaterialModelIds(Integer[] materialTypeIds);


    /**
     * 查询额外属性包含指定名称并且值等于输入值的物料型号
     * @param codes 物料型号编码
     * @param describeValue 物料型号的附属属性内容
     * @return
     */
    @Query(value = "SELECT * FROM factory_material_model fmm LEFT JOIN factory_material_model_extra2 ffme ON fmm.id = ffme.relation_id " +
            "where  fmm.code in ?1 and ffme.describe_v = ?2 ", nativeQuery = true)
    List<MaterialModel> findMaterialModelExtra2ByCode(List<String> codes, String describeValue);
	/**
	 * @return java.util.List<com.sw.mes.base.factory.material.entity.MaterialModel>
	 * @Description 获取所有数据
	 */
	@Query(value = "SELECT * from factory_material_model", nativeQuery = true)
	List<MaterialModel> getAll();
}
