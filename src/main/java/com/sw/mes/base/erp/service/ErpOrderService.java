/*
 * Service contract for ErpOrder, extending the shared base service with a lookup whose modid
 * arrives as a string.
 */
package com.sw.mes.base.erp.service;

import com.sw.mes.base.erp.entity.ErpOrder;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface ErpOrderService extends BaseService<ErpOrder> {

    List<ErpOrder> findByModIdAndInvCode1(String modid, String matnr);
}
