/*
 * Implements the capacity info lookups by handing each call straight to MachineCapacityInfoDao;
 * the class-level @Transactional makes every public method run in a Spring transaction.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.MachineCapacityInfoDao;
import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.base.factory.init.service.MachineCapacityInfoService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 设备加工能力信息（产能信息主档）服务实现
 */
@Service
@Transactional
public class MachineCapacityInfoServiceImpl extends BaseServiceImpl<MachineCapacityInfo> implements MachineCapacityInfoService {

    MachineCapacityInfoDao dao;

    /**
     * Spring injects the dao through this setter; passing it to setBaseDao lets the inherited
     * BaseServiceImpl operations use the same dao as the methods below.
     */
    @Autowired
    public void setDao(MachineCapacityInfoDao dao) {
        //同时设置基类的dao
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public MachineCapacityInfo getMachineCapacityInfoJk(String conductionType, String specification, String dopant, String simpleName) {
        return dao.findInfoJk(conductionType, specification, dopant, simpleName);
    }

    @Override
    public List<MachineCapacityInfo> getAllUseData() {
        return dao.getAllUseData();
    }
}
