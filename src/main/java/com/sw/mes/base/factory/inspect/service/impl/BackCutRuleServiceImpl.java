/*
 * Transactional Spring service for BackCutRule that hands its DAO to the generic base service and
 * forwards product-grade lookups to that DAO, one of them leaving out a given id.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.BackCutRuleDao;
import com.sw.mes.base.factory.inspect.entity.BackCutRule;
import com.sw.mes.base.factory.inspect.service.BackCutRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BackCutRuleServiceImpl extends BaseServiceImpl<BackCutRule> implements BackCutRuleService {

    BackCutRuleDao dao;

    /**
     * Injects the DAO twice: into the base class for shared persistence, and into a field for the
     * typed queries below.
     */
    @Autowired
    public void setDao(BackCutRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }
    
    @Override
	public BackCutRule findTopByProductGrade(String productGrade) {
		return dao.findTopByProductGrade(productGrade);
	}

    @Override
    public BackCutRule findTopByProductGradeAndIdNot(String productGrade, Integer id) {
        return dao.findTopByProductGradeAndIdNot(productGrade, id);
    }
}
