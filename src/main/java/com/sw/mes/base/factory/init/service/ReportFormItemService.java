package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.ReportFormItem;
import com.sw.mes.core.base.BaseService;

import java.util.List;

/**
 * 报表项目服务
 */
public interface ReportFormItemService extends BaseService<ReportFormItem> {

    /** The items of the report form, by priority then id. */
    List<ReportFormItem> findByReportFormId(Integer id);
}
