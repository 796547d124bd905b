/*
 * Transactional Spring service for CodeExplainRule entities that adds a keyword lookup, answered
 * by the DAO, to the generic operations of BaseServiceImpl, which setDao wires by passing the DAO
 * to setBaseDao.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.CodeExplainRuleDao;
import com.sw.mes.base.factory.init.entity.CodeExplainRule;
import com.sw.mes.base.factory.init.service.CodeExplainRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CodeExplainRuleServiceImpl extends BaseServiceImpl<CodeExplainRule>  implements CodeExplainRuleService{

    CodeExplainRuleDao dao;

    @Autowired
    public void setDao(CodeExplainRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public List<CodeExplainRule> findByKeyword(String keyword) {
        // The DAO's list is returned as is, with no filtering or null handling here.
        List<CodeExplainRule> rules = dao.findByKeyword(keyword);
        return rules;
    }
}
