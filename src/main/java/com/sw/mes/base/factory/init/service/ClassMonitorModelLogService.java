package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.ClassMonitorModelLog;
import com.sw.mes.core.base.BaseService;

/**
 * 班长模型操作日志服务
 */
public interface ClassMonitorModelLogService extends BaseService<ClassMonitorModelLog> {

    /** The latest log of the team, or null. */
    ClassMonitorModelLog findByTeamName(String teamName);
}
