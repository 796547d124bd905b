/*
 * Service contract for serial numbers, adding one method that returns a batch number string for a
 * theme value.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.SerialNumber;
import com.sw.mes.core.base.BaseService;

public interface SerialNumberService extends BaseService<SerialNumber> {

    String getReturnBatchNo(String themeValue);

}
