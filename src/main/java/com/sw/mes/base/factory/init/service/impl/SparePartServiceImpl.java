/*
 * Service for SparePart (备品备件) records with no methods of its own: setDao gives the DAO to
 * BaseServiceImpl, whose inherited operations do all the work, and keeps a local reference.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.SparePartDao;
import com.sw.mes.base.factory.init.entity.SparePart;
import com.sw.mes.base.factory.init.service.SparePartService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 备品备件
 */
@Service
@Transactional
public class SparePartServiceImpl extends BaseServiceImpl<SparePart> implements SparePartService {
    SparePartDao dao;

    @Autowired
    public void setDao(SparePartDao dao) {
        //同时设置基类的dao
        super.setBaseDao(dao);
        this.dao = dao;
    }
}
