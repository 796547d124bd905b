package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialConfig;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

/**
 * 物料配置信息Dao
 */
public interface MaterialConfigDao extends BaseDao<MaterialConfig, Long> {

    /**
     * @description: 根据【物料别名】查询
     * @param name:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialConfig>
     */
    List<MaterialConfig> findByNameOrderByIdDesc(String name);

    /**
     * @description: 根据【物料名称 单位 模板类型 硅料类型 规格 型号】查询
     * @param keyword:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialConfig>
     */
    List<MaterialConfig> findByKeywordOrderByIdDesc(String keyword);

    /**
     * @description: 根据【物料名称 单位 模板类型 硅料类型 规格 型号】状态查询
     * @param keyword:
     * @param status:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialConfig>
     */
    List<MaterialConfig> findByKeywordAndStatusOrderByIdDesc(String keyword,Integer status);


}
