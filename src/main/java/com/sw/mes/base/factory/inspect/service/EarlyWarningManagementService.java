/*
 * Binds BaseService to EarlyWarningManagement and declares no operations of its own.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.EarlyWarningManagement;
import com.sw.mes.core.base.BaseService;

public interface EarlyWarningManagementService extends BaseService<EarlyWarningManagement> {
}
