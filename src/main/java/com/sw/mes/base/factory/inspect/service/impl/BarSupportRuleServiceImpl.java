/*
 * Transactional Spring service for BarSupportRule that wires its DAO into the generic base service
 * and passes group-name lookups, a group count and the list of rule names to that DAO.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.BarSupportRuleDao;
import com.sw.mes.base.factory.inspect.entity.BarSupportRule;
import com.sw.mes.base.factory.inspect.service.BarSupportRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BarSupportRuleServiceImpl extends BaseServiceImpl<BarSupportRule> implements BarSupportRuleService {

    BarSupportRuleDao dao;

    @Autowired
    public void setDao(BarSupportRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public Integer findCountByGroupName(String barSupportGroup) {
        return dao.findCountByGroupName(barSupportGroup);
    }

    /**
     * Returns the first rule the DAO lists for the group name, or null when that list is null or
     * empty; any further matches for the same name are ignored.
     */
    @Override
    public BarSupportRule findRuleByGroupName(String key) {
        List<BarSupportRule> barSupportRuleList = dao.findRuleByGroupName(key);
        if(null!=barSupportRuleList && barSupportRuleList.size()>0){
            return barSupportRuleList.get(0);
        }
        return null;
    }

    @Override
    public List<String> findRuleNameList() {
        return dao.findRuleNameList();
    }

}
