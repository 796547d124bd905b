/*
 * Implements the FbProductType service with only the inherited base operations. setDao registers
 * the injected DAO with the base class and keeps a typed reference, and every public method runs
 * in a Spring transaction.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.FbProductTypeDao;
import com.sw.mes.base.factory.product.entity.FbProductType;
import com.sw.mes.base.factory.product.service.FbProductTypeService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FbProductTypeServiceImpl extends BaseServiceImpl<FbProductType> implements FbProductTypeService {
    FbProductTypeDao dao;

    @Autowired
    public void setDao(FbProductTypeDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }
}
