/*
 * Transactional Spring service for InspectStickRule that gives its DAO to the generic base service
 * and looks up one rule by specs and dopant.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.InspectStickRuleDao;
import com.sw.mes.base.factory.inspect.entity.InspectStickRule;
import com.sw.mes.base.factory.inspect.service.InspectStickRuleService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class InspectStickRuleServiceImpl extends BaseServiceImpl<InspectStickRule> implements InspectStickRuleService {

    InspectStickRuleDao dao;

    @Autowired
    public void setDao(InspectStickRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public InspectStickRule findBySpecsAndDopant(String specs, String dopant) {
    	// If either value fails the isNotBlank check, the DAO is not queried at all and null is
    	// returned, the same result as no matching rule.
    	if(StringUtils.isNotBlank(specs) && StringUtils.isNotBlank(dopant)) {
            return dao.findBySpecsAndDopant(specs,dopant);
        }
		return null;
	}

}
