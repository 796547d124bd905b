package com.sw.mes.base.factory.material.dao;

import com.sw.mes.base.factory.material.entity.MaterialCleanModel;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 清洗后物料型号Dao
 */
public interface MaterialCleanModelDao extends BaseDao<MaterialCleanModel, Integer> {

    /**
     * @description: 根据型号编码获取模型集合
     * @param code 型号编码
     * @return java.util.List<com.sw.mes.base.factory.material.entity.MaterialCleanModel>
     */
    List<MaterialCleanModel> findByCodeOrderByIdDesc(String code);

    /**
     * @description: 根据名称模糊查询
     * @param name:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialCleanModel>
     */
    @Query(value = "SELECT * FROM factory_material_clean_model WHERE NAME LIKE CONCAT('%',?1,'%') ",nativeQuery = true)
    List<MaterialCleanModel> findByNameOrderByIdDesc(String name);

    /**
     * @Description 根据名称精确查询
     */
    @Query(value = "SELECT * FROM factory_material_clean_model WHERE NAME = ?1",nativeQuery = true)
    List<MaterialCleanModel> findByNameAccurate(String name);

    /**
     * @description: 根据成品编码获取模型集合
     * @Param finishedCode:
     * @return: java.util.List<com.sw.mes.base.factory.material.entity.MaterialCleanModel>
     */
    List<MaterialCleanModel> findByFinishedCodeOrderByIdDesc(String finishedCode);

    /**
     * @Description 根据硅料编码和工厂编码查询
     */
    List<MaterialCleanModel> findBySiliconCodeAndFactoryCode(String siliconCode, String factoryCode);

}
