/*
 * Spring Data repository for SysLog rows, adding one native query over sys_log.
 */
package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.SysLog;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 日志Dao
 */
public interface SysLogDao extends BaseDao<SysLog, Integer> {
    /**
     * Takes no parameters: the log name and the creation-time window are fixed in the SQL.
     */
    @Query(nativeQuery = true, value = "SELECT * FROM sys_log  where  name =  '圆棒检验创建' AND create_time>'2022/2/18 11:40:00' AND create_time<'2022/2/19 00:05:00'")
    List<SysLog> selectInspectData();
}
