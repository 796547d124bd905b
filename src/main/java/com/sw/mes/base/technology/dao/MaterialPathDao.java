package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.dto.MaterialPathVo;
import com.sw.mes.base.technology.entity.MaterialPath;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * Unlike the other repositories, this one uses Long keys.
 */
public interface MaterialPathDao extends BaseDao<MaterialPath, Long> {

    /**
     * A null argument switches off its filter. LIKE arguments get no wildcards here, so callers
     * must add % themselves. Only undeleted paths are returned; enable picks the enabled or the
     * not enabled ones. Because the WHERE clause tests p, rows with no matching path drop out
     * despite the LEFT JOIN.
     */
    @Query("SELECT new com.sw.mes.base.technology.dto.MaterialPathVo(mp.id,mm.id,mm.code,mm.name,mm.specification,mp.pathId,p.name,p.code,p.version,mp.userCreate,mp.gmtCreate,p.enable,mp.orderType) FROM MaterialPath  mp " +
            "LEFT JOIN  Path p  ON mp.pathId  = p.id " +
            "LEFT JOIN MaterialModel mm ON mp.materialModelId = mm.id " +
            " WHERE p.deleted = false AND (?1 IS NULL OR mp.orderType = ?1)  " +
            "AND (?2 IS NULL OR mm.code LIKE ?2)  " +
            "AND (?3 IS NULL OR mm.name LIKE ?3)  " +
            "AND (?4 IS NULL OR p.name LIKE ?4) " +
            "AND (?5 IS NULL OR p.code LIKE ?5)  " +
            "AND (?6 IS NULL OR p.enable = ?6)")
    Page<MaterialPathVo> listByPage(Integer orderType, String materialCode, String materialName, String pathName, String pathCode, Boolean enable, Pageable pageable);

    /**获取所有的信息**/
    @Query("SELECT new com.sw.mes.base.technology.dto.MaterialPathVo(mp.id,mm.id,mm.code,mm.name,mm.specification,mp.pathId,p.name,p.code,p.version,mp.userCreate,mp.gmtCreate,p.enable,mp.orderType) FROM MaterialPath  mp " +
            "LEFT JOIN  Path p  ON mp.pathId  = p.id " +
            "LEFT JOIN MaterialModel mm ON mp.materialModelId = mm.id " +
            " WHERE p.deleted = false AND (?1 IS NULL OR mp.orderType = ?1)  " +
            "AND (?2 IS NULL OR mm.code LIKE ?2)  " +
            "AND (?3 IS NULL OR mm.name LIKE ?3)  " +
            "AND (?4 IS NULL OR p.name LIKE ?4) " +
            "AND (?5 IS NULL OR p.code LIKE ?5)  " +
            "AND (?6 IS NULL OR p.enable = ?6)")
    List<MaterialPathVo> listByPathSeach(Integer orderType, String materialCode, String materialName, String pathName, String pathCode, Boolean enable);

    /**验证订单类型和物料信息的唯一性**/
    MaterialPath findOneByOrderTypeAndMaterialModelIdAndIdNot(Integer orderType, Integer materialModelId, Long id);

    /**查询工艺信息**/
    MaterialPath findOneByOrderTypeAndMaterialModelId(Integer orderType, Integer materialModelId);
}
