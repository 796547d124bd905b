/*
 * Spring Data repository for factory_model rows. It offers derived lookups by code, name, type
 * key, parent and work center, plus native queries that return id and label maps for selection
 * lists and child ids for walking the model tree one level at a time.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.core.base.BaseDao;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;

public interface FactoryModelDao extends BaseDao<FactoryModel, Integer> {
    FactoryModel findByCode(String code);

    FactoryModel findByName(String name);

    /**
     * Builds the label as the name followed by the code in parentheses, so name Cut with code P01
     * gives Cut(P01). Only enabled process models with node_type 1 are listed.
     */
    @Query(value = "SELECT id,CONCAT(CONCAT(CONCAT(`name`,'('),`code`),')') AS name FROM factory_model WHERE type_key = 'process' AND node_type = 1 AND `enable` = 1",nativeQuery = true)
    List<Map<String,Object>> getModelData();

    @Query(value = "SELECT id,`name` AS name FROM factory_model_form WHERE model_id = ?1 AND deleted = 0",nativeQuery = true)
    List<Map<String,Object>> getModelFormData(Integer modelId);

    @Query(value = "SELECT id FROM factory_model WHERE parent_id in ?1 ",nativeQuery = true)
    List<Integer> getModelIdListByParentIds(List<Integer> parentIds);

    List<FactoryModel> findByTypeKey(String typeKey);

    List<FactoryModel> findByParentId(Integer parentId);

    @Query(value = "SELECT DISTINCT id FROM factory_model WHERE parent_id = ?1 ",nativeQuery = true)
    List<Integer> findIdsByParentId(Integer parentId);

    List<FactoryModel> findByWorkCenterCode(String workCenterCode);
}
