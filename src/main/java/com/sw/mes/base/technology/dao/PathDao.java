package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.entity.Path;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

public interface PathDao extends BaseDao<Path, Integer> {
    /**
     * Returns every version sharing the code, deleted ones included.
     */
    List<Path> findByCode(String code);


    /**
     * 根据条码，是否删除查询
     * @param code
     * @param del
     * @return
     */
    List<Path> findByCodeAndDeleted(String code, Boolean del);

    /**
     * 根据条码以及版本号排序
     * @param code
     * @return
     */

    List<Path> findByCodeOrderByVersionDesc(String code);

}
