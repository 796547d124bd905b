package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialModelExtra;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 物料型号额外属性Dao
 */
public interface MaterialModelExtraDao extends BaseDao<MaterialModelExtra, Integer> {

    /**
     * @description: 根据物料型号ID获取额外属性
     * @param materialModelId：
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialModelExtra>
     */
    @Query(value = "SELECT extra.* FROM factory_material_model as model " +
            "LEFT JOIN factory_material_model_extra AS extra ON model.id = extra.relation_id " +
            "WHERE extra.relation_id = ?1",nativeQuery = true)
    List<MaterialModelExtra> findByMaterialModelId(Integer materialModelId);

    /**
     * @Description 根据id查询
     */
    @Query(value = "select * from factory_material_model_extra where id = ?1",nativeQuery = true)
    MaterialModelExtra findByRelationId(Integer relationId);

    /**
     * @Description 修改
     */
    @Modifying
    @Query(value = "UPDATE factory_material_model_extra SET display_name = ?2, display_value = ?3 WHERE id = ?1",nativeQuery = true)
    void update(Integer id, String displayName, String displayValue);

    /**
     * @Description 获取所有默认显示列
     */
    @Query(value = "select DISTINCT key_val,display_name,val_type_name from factory_material_model_extra2",nativeQuery = true)
    List findExtraDisplays();


}
