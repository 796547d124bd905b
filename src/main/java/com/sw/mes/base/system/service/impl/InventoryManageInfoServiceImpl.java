/*
 * Handles inventory management records. It registers its DAO with the base class and forwards its
 * single extra lookup to it inside a transaction.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.InventoryManageInfoDao;
import com.sw.mes.base.system.entity.InventoryManageInfo;
import com.sw.mes.base.system.service.InventoryManageInfoService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class InventoryManageInfoServiceImpl extends BaseServiceImpl<InventoryManageInfo> implements InventoryManageInfoService {
    InventoryManageInfoDao dao;

    @Autowired
    public void setDao(InventoryManageInfoDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    /**
     * Returns the DAO's single record for the round serial and crystal type without any further
     * processing.
     */
    @Override
    public InventoryManageInfo findOneByRoundSnAndCrystalTypeOrderByIdDesc(String roundSn, Integer crystalType) {
        return dao.findOneByRoundSnAndCrystalTypeOrderByIdDesc(roundSn,crystalType);
    }
}
