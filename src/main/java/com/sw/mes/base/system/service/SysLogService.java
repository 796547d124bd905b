/*
 * Service contract for system log records: inserting one entry and reading back a list of
 * inspection data.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.SysLog;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface SysLogService extends BaseService<SysLog> {
    /**
     * 插入日志
     * @param log
     */
    void save(SysLog log);

    List<SysLog> selectInspectData();
}
