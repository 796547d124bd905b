/*
 * Transactional Spring service for EarlyWarningManagement with no queries of its own: it only
 * passes its DAO to the generic base service, so its operations come from that base class.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.EarlyWarningManagementDao;
import com.sw.mes.base.factory.inspect.entity.EarlyWarningManagement;
import com.sw.mes.base.factory.inspect.service.EarlyWarningManagementService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EarlyWarningManagementServiceImpl extends BaseServiceImpl<EarlyWarningManagement> implements EarlyWarningManagementService {

    EarlyWarningManagementDao dao;

    /**
     * Setter injection gives the base class and the field the same DAO instance.
     */
    @Autowired
    public void setDao(EarlyWarningManagementDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }
}
