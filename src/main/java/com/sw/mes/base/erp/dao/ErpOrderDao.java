/*
 * Data-access interface for ErpOrder with Long keys, adding one list lookup taking an integer and
 * a string.
 */
package com.sw.mes.base.erp.dao;

import com.sw.mes.base.erp.entity.ErpOrder;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

public interface ErpOrderDao extends BaseDao<ErpOrder, Long> {

    List<ErpOrder> findByModIdAndInvCode1(Integer modid, String matnr);
}
