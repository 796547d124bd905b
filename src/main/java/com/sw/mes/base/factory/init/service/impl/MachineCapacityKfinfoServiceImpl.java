/*
 * Stores machine capacity info records through MachineCapacityKfinfoDao, which setDao also
 * registers with the base service.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.MachineCapacityKfinfoDao;
import com.sw.mes.base.factory.init.entity.MachineCapacityKfinfo;
import com.sw.mes.base.factory.init.service.MachineCapacityKfinfoService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 开方机产能信息相关服务实现类
 */
@Service
@Transactional
public class MachineCapacityKfinfoServiceImpl extends BaseServiceImpl<MachineCapacityKfinfo> implements MachineCapacityKfinfoService {
    /**
     * Assigned in setDao along with the base class DAO.
     */
    MachineCapacityKfinfoDao dao;
    @Autowired
    public void setDao(MachineCapacityKfinfoDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }



    /**
     * Saves through the local DAO within the class-level transaction.
     */
    public void save(MachineCapacityKfinfo machineCapacityInfo) {
        dao.save(machineCapacityInfo);
    }
}
