package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialModelMarc;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

/**
 * 物料工厂数据Dao
 */
public interface MaterialModelMarcDao extends BaseDao<MaterialModelMarc, Long> {

    /**
     * @description: 根据【工厂】查询
     * @param name1:
     * @param materialModelId:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialModelMarc>
     */
    List<MaterialModelMarc> findByName1AndMaterialModelId(String name1,Integer materialModelId);


}
