/*
 * Service for ReportFormItem records: it inherits CRUD from BaseServiceImpl through the DAO passed
 * in setDao, and adds a lookup of items by their report form.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.ReportFormItemDao;
import com.sw.mes.base.factory.init.entity.ReportFormItem;
import com.sw.mes.base.factory.init.service.ReportFormItemService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReportFormItemServiceImpl extends BaseServiceImpl<ReportFormItem> implements ReportFormItemService {
    ReportFormItemDao dao;

    @Autowired
    public void setDao(ReportFormItemDao dao) {
        //同时设置基类的dao
        super.setBaseDao(dao);
        this.dao = dao;
    }
    @Override
    public List<ReportFormItem> findByReportFormId(Integer id) {
        // The id is the owning report form's id, not an item id; the DAO's list is returned
        // unchanged.
        return this.dao.findByReportFormId(id);
    }

}
