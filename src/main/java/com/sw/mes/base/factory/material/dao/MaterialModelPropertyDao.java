/*
 * Repository for MaterialModelProperty rows, keyed by Integer, that finds and removes properties
 * by their owning material model id.
 */
package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialModelProperty;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

/**
 * 物料型号属性Dao
 */
public interface MaterialModelPropertyDao extends BaseDao<MaterialModelProperty, Integer> {

    /**
     * @description: 根据型号ID获取所有的属性
     * @param materialModelId:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialModelProperty>
     */
    List<MaterialModelProperty> findByMaterialModelId(Integer materialModelId);


    /**
     * As a Spring Data derived delete, this loads the matching entities and removes each one, so
     * it needs an active transaction.
     */
    void deleteByMaterialModelId(Integer materialModelId);

}
