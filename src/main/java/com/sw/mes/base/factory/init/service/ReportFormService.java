package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.ReportForm;
import com.sw.mes.core.base.BaseService;

/**
 * 报表分组服务
 */
public interface ReportFormService extends BaseService<ReportForm> {
}
