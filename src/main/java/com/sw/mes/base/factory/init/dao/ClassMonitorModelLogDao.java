/*
 * Repository for ClassMonitorModelLog rows, whose one query returns the latest log entry for a
 * team.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.ClassMonitorModelLog;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Query;

public interface ClassMonitorModelLogDao extends BaseDao<ClassMonitorModelLog,Integer> {
    /**
     * Highest id wins, so this is the most recently inserted row for the team, or null if none
     * exists.
     */
    @Query(value = "select * from factory_class_monitor_model_log where  team_name = ?1 order by id desc LIMIT 1", nativeQuery = true)
    ClassMonitorModelLog findByTeamName(String teamName);
}
