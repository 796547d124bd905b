package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.ReportFormItem;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 报表项目Dao
 */
public interface ReportFormItemDao extends BaseDao<ReportFormItem, Integer> {

    /**
     * The items of one report form in the order the lists use: priority, then id.
     */
    @Query(value = "SELECT * FROM init_report_form_item WHERE report_form_id = ?1 ORDER BY priority ASC, id ASC", nativeQuery = true)
    List<ReportFormItem> findByReportFormId(Integer reportFormId);
}
