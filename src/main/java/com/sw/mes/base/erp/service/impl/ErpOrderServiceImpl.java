/*
 * Transactional ErpOrder service that hands its DAO to the base class and converts the string
 * modid to an Integer before calling the DAO's lookup.
 */
package com.sw.mes.base.erp.service.impl;

import com.sw.mes.base.erp.dao.ErpOrderDao;
import com.sw.mes.base.erp.entity.ErpOrder;
import com.sw.mes.base.erp.service.ErpOrderService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @desc erp订单查询业务逻辑实现类
 */
@Service
@Transactional
public class ErpOrderServiceImpl extends BaseServiceImpl<ErpOrder> implements ErpOrderService {

    ErpOrderDao dao;

    /**
     * Setter injection registers the DAO with BaseServiceImpl for the inherited methods and also
     * keeps it with its own type for the extra query.
     */
    @Autowired
    public void setDao(ErpOrderDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public List<ErpOrder> findByModIdAndInvCode1(String modid, String matnr) {
        // Integer.valueOf throws NumberFormatException when modid is null or not numeric, for
        // example "12a".
        return dao.findByModIdAndInvCode1(Integer.valueOf(modid), matnr);
    }
}
