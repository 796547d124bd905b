/*
 * Spring service for crucible code detail rows. It hands its DAO to the base service on injection
 * and forwards its two extra operations to that DAO, all inside a transaction.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.CrucibleCodeDetailDao;
import com.sw.mes.base.system.entity.CrucibleCodeDetail;
import com.sw.mes.base.system.service.CrucibleCodeDetailService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CrucibleCodeDetailServiceImpl extends BaseServiceImpl<CrucibleCodeDetail> implements CrucibleCodeDetailService {
    CrucibleCodeDetailDao dao;


    /**
     * Setter injection registers the DAO with the base class as well, so inherited operations and
     * the methods below use one repository.
     */
    @Autowired
    public void setDao(CrucibleCodeDetailDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public List<CrucibleCodeDetail> findByCrucibleCodeId(Integer id) {
        return dao.findByCrucibleCodeId(id);
    }

    /**
     * Removes every entity in the list with a single batch delete through the DAO rather than one
     * delete per row.
     */
    @Override
    public void deleteBatch(List<CrucibleCodeDetail> crucibleCodeDetailsList) {
        dao.deleteInBatch(crucibleCodeDetailsList);
    }
}
