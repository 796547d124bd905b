package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.CrucibleCode;
import com.sw.mes.core.base.BaseDao;

/**
 * 拉晶炉号
 */
public interface CrucibleCodeDao  extends BaseDao<CrucibleCode, Integer> {

    /**
     * 判断存不存在
     * @param crucibleCode
     * @return
     */
    CrucibleCode findByCodeName(String crucibleCode);

    /**
     * 修改的时候判断炉号是否重复
     * @param crucibleCode
     * @param id
     * @return
     */
    CrucibleCode findByCodeNameAndIdNot(String crucibleCode, Integer id);
}
