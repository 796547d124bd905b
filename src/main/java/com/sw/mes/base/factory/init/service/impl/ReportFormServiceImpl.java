/*
 * Service for ReportForm records with no methods of its own: setDao gives the DAO to
 * BaseServiceImpl, whose inherited operations do all the work, and keeps a local reference.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.ReportFormDao;
import com.sw.mes.base.factory.init.entity.ReportForm;
import com.sw.mes.base.factory.init.service.ReportFormService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReportFormServiceImpl extends BaseServiceImpl<ReportForm> implements ReportFormService {
    ReportFormDao dao;

    @Autowired
    public void setDao(ReportFormDao dao) {
        //同时设置基类的dao
        super.setBaseDao(dao);
        this.dao = dao;
    }
}
