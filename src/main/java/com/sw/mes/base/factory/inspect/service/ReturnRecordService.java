/*
 * Extends BaseService for ReturnRecord with an export that writes through the servlet response,
 * and redeclares saveAll for a list of records.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.ReturnRecord;
import com.sw.mes.core.base.BaseService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ReturnRecordService  extends BaseService<ReturnRecord> {

    void exportExcel(HttpServletRequest request, HttpServletResponse response);

    @Override
    void saveAll(List<ReturnRecord> returnRecords);
}
