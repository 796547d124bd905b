/*
 * Transactional service that writes process log entries. Each createProcessLog call builds a new
 * ProcessLog, fills in the order, device, process and log fields from its arguments, and saves it
 * through the DAO, which is also registered with BaseServiceImpl.
 */
package com.sw.mes.base.workinprocess.service.impl;

import com.sw.mes.base.workinprocess.dao.ProcessLogDao;
import com.sw.mes.base.workinprocess.entity.ProcessLog;
import com.sw.mes.base.workinprocess.service.ProcessLogService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProcessLogServiceImpl extends BaseServiceImpl<ProcessLog> implements ProcessLogService {


    ProcessLogDao dao;

    @Autowired
    public void setDao(ProcessLogDao dao) {
        // Registering the DAO with the base class lets inherited generic operations use the same
        // repository.
        super.setBaseDao(dao);
        this.dao = dao;
    }

    /**
     * Every call creates a new row and never updates an existing one. The creation time is the
     * moment of the call, and the creating user comes from BaseContextHandler.
     */
    @Override
    public void createProcessLog(Long processingOrderId, String processingOrderCode,
                                 Long deviceId,String deviceCode,
                                 String processCode,
                                 Integer processLogId, String processLogName) {
        ProcessLog processLog = new ProcessLog();

        Date nowDate = new Date();

        processLog.setCreateTime(nowDate);
        processLog.setCreateUserId(BaseContextHandler.getUserID());
        processLog.setCreateUserName(BaseContextHandler.getUsername());

        processLog.setProcessingOrderId(processingOrderId);
        processLog.setProcessingOrderCode(processingOrderCode);
        processLog.setDeviceId(deviceId);
        processLog.setDeviceCode(deviceCode);
        processLog.setProcessCode(processCode);

        processLog.setProcessLogId(processLogId);
        processLog.setProcessLogName(processLogName);

        dao.save(processLog);
    }
}
