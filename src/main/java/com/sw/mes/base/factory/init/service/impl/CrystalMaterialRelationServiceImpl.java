/*
 * Transactional Spring service for CrystalMaterialRelation entities that adds a lookup by section
 * number to the generic BaseServiceImpl operations, registered through setDao.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.CrystalMaterialRelationDao;
import com.sw.mes.base.factory.init.entity.CrystalMaterialRelation;
import com.sw.mes.base.factory.init.service.CrystalMaterialRelationService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CrystalMaterialRelationServiceImpl extends BaseServiceImpl<CrystalMaterialRelation> implements CrystalMaterialRelationService{

    CrystalMaterialRelationDao dao;

    @Autowired
    public void setDao(CrystalMaterialRelationDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public CrystalMaterialRelation findBySectionNo(String sectionNo) {
        // When StringUtils.isNotBlank rejects the section number, null is returned without
        // touching the database; otherwise the DAO's single result, possibly null, comes back.
        if(StringUtils.isNotBlank(sectionNo)){
            return dao.findBySectionNo(sectionNo);
        }else{
            return null;
        }
    }
}
