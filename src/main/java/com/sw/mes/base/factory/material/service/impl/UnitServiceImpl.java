/*
 * Looks up units by code on top of BaseServiceImpl. The injected DAO is shared between the base
 * class and a local field used by the single custom lookup.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.UnitDao;
import com.sw.mes.base.factory.material.entity.Unit;
import com.sw.mes.base.factory.material.service.UnitService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UnitServiceImpl extends BaseServiceImpl<Unit> implements UnitService {

    UnitDao unitDao;

    @Autowired
    public void setDao(UnitDao unitDao) {
        this.unitDao = unitDao;
        super.setBaseDao(unitDao);
    }

    @Override
    public Unit getCode(String meins) {
        // findByCode returns a list, so duplicate codes do not fail. The first unit is returned,
        // or null when the list is empty.
        List<Unit> unitList = unitDao.findByCode(meins);
        if (unitList.size() > 0) {
            return unitList.get(0);
        }
        return null;
    }
}
