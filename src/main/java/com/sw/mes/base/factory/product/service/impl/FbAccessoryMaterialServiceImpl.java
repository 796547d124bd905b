/*
 * Provides FbAccessoryMaterial storage through a DAO shared with the base service class, plus one
 * call that deletes records by a batch of ids. Each public method runs inside a Spring
 * transaction.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.FbAccessoryMaterialDao;
import com.sw.mes.base.factory.product.entity.FbAccessoryMaterial;
import com.sw.mes.base.factory.product.service.FbAccessoryMaterialService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FbAccessoryMaterialServiceImpl extends BaseServiceImpl<FbAccessoryMaterial> implements FbAccessoryMaterialService{

    FbAccessoryMaterialDao dao;

    /**
     * Setter injection hands the DAO to the base class and keeps a typed reference for the query
     * declared here.
     */
    @Autowired
    public void setDao(FbAccessoryMaterialDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public Integer deleteDelById(Long[] ids) {
        // Arrays.asList wraps the array as a fixed-size list view without copying it, and the
        // DAO's returned count is passed back unchanged.
        return dao.deleteDelById(Arrays.asList(ids));
    }
}
