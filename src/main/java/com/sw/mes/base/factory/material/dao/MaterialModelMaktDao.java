package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialModelMakt;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

/**
 * 物料拓展抬头Dao
 */
public interface MaterialModelMaktDao extends BaseDao<MaterialModelMakt, Long> {

    /**
     * @description: 根据【语言中文】查询
     * @param maktx:
     * @param materialModelId:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialModelMakt>
     */
     List<MaterialModelMakt> findByMaktxAndMaterialModelId(String maktx, Integer materialModelId);



}
