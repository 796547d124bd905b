/*
 * Transactional service for WIP storage history that defines no methods of its own. It only hands
 * its DAO to BaseServiceImpl, so the inherited generic operations run against that repository.
 */
package com.sw.mes.base.workinprocess.service.impl;

import com.sw.mes.base.workinprocess.dao.WipStorageHistoryDao;
import com.sw.mes.base.workinprocess.entity.WipStorageHistory;
import com.sw.mes.base.workinprocess.service.WipStorageHistoryService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WipStorageHistoryServiceImpl extends BaseServiceImpl<WipStorageHistory> implements WipStorageHistoryService {

    WipStorageHistoryDao dao;

    @Autowired
    public void setDao(WipStorageHistoryDao dao) {
        // Without this call the inherited base-class methods would have no DAO to work with.
        super.setBaseDao(dao);
        this.dao = dao;
    }
}
