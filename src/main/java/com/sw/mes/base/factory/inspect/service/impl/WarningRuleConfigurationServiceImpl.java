/*
 * Finds WarningRuleConfiguration records that match a dopant, a specification, a status and a
 * reporting flag by passing all four values to the DAO. The DAO is injected once through the
 * setter, which also registers it with the base class for the inherited operations.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.WarningRuleConfigurationDao;
import com.sw.mes.base.factory.inspect.entity.WarningRuleConfiguration;
import com.sw.mes.base.factory.inspect.service.WarningRuleConfigurationService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service 接口实现类
 *
 */
@Service
@Transactional
public class WarningRuleConfigurationServiceImpl extends BaseServiceImpl<WarningRuleConfiguration>
        implements WarningRuleConfigurationService {


    WarningRuleConfigurationDao dao;

    @Autowired
    public void setDao(WarningRuleConfigurationDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    /**
     * 根据条件查询预警规则配置
     *
     * @param dopant             掺杂剂
     * @param specification      规格
     * @param status             配置状态
     * @param restrictedReporting 是否能上报
     */
    @Override
    public List<WarningRuleConfiguration> findByDopantAndSpecificationAndStatusAndRestrictedReporting(String dopant, String specification, Integer status, Integer restrictedReporting) {
        // All four criteria go to the DAO unchanged; this method adds no null handling or defaults
        // of its own.
        return dao.findByDopantAndSpecificationAndStatusAndRestrictedReporting(dopant, specification, status, restrictedReporting);
    }
}
