/*
 * Provides the inherited base service operations for WmsInputRule through the injected DAO, which
 * the setter registers with the base class and also keeps as a field.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.WmsInputRuleDao;
import com.sw.mes.base.factory.inspect.entity.WmsInputRule;
import com.sw.mes.base.factory.inspect.service.WmsInputRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service 接口实现类
 *
 */
@Service
@Transactional
public class WmsInputRuleServiceImpl extends BaseServiceImpl<WmsInputRule>
        implements WmsInputRuleService {


    WmsInputRuleDao dao;

    @Autowired
    public void setDao(WmsInputRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

}
