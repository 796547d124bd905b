package com.sw.mes.base.workinprocess.service;

import com.sw.mes.base.workinprocess.entity.ProcessLog;
import com.sw.mes.core.base.BaseService;

/**
 * 过站履历 service.
 */
public interface ProcessLogService extends BaseService<ProcessLog> {

    /**
     * Writes one log row for the current user. processCode is the process code or name,
     * processLogId the process model id and processLogName the text of the log.
     */
    void createProcessLog(Long processingOrderId, String processingOrderCode,
                          Long deviceId, String deviceCode,
                          String processCode,
                          Integer processLogId, String processLogName);
}
