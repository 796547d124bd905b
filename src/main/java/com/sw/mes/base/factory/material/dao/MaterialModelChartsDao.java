package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialModelCharts;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

/**
 * 图表数据Dao
 */
public interface MaterialModelChartsDao extends BaseDao<MaterialModelCharts, Long> {

    /**
     * @description: 根据【中文名称】查询
     * @param atnam:
     * @param materialModelId:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialModelCharts>
     */
    List<MaterialModelCharts> findByAtnamAndMaterialModelId(String atnam, Integer materialModelId);



}
