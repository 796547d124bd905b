/*
 * Repository for processes. Its native queries on zhxx_factory_process skip soft-deleted rows by
 * requiring del=0.
 */
package com.sw.mes.base.technology.dao;

import com.sw.mes.base.technology.entity.Process;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface ProcessDao extends BaseDao<Process, Integer> {
    /**
     * 按名称查询未删除的工序
     * @param name
     * @return
     */
    @Query(nativeQuery = true, value = "SELECT * FROM zhxx_factory_process WHERE name=?1 AND del=0 ")
    List<Process> findByName(String name);


    /**
     * Returns every row with del=0, ordered by ascending priority, so the lowest priority value
     * comes first.
     */
    @Query(nativeQuery = true, value = "SELECT * FROM zhxx_factory_process WHERE del=0 ORDER BY priority ASC ")
    List<Process> findAllAndDel();
}
