/*
 * Transactional Spring service for ClassMonitorModelLog records that adds a findByTeamName lookup,
 * passed straight to the DAO, to the generic operations inherited from BaseServiceImpl.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.ClassMonitorModelLogDao;
import com.sw.mes.base.factory.init.entity.ClassMonitorModelLog;
import com.sw.mes.base.factory.init.service.ClassMonitorModelLogService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ClassMonitorModelLogServiceImpl extends BaseServiceImpl<ClassMonitorModelLog>  implements ClassMonitorModelLogService {

    ClassMonitorModelLogDao dao;

    @Autowired
    public void setDao(ClassMonitorModelLogDao dao) {
        // Registering the DAO with the base class backs the inherited generic methods; the local
        // field serves the typed findByTeamName query.
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public ClassMonitorModelLog findByTeamName(String teamName) {
        return dao.findByTeamName(teamName);
    }
}
