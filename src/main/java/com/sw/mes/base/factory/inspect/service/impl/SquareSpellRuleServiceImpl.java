/*
 * Looks up SquareSpellRule records through the DAO, either by spec and rule type or by spec,
 * product level, conduction type and a partial product-type match. The DAO is injected once
 * through the setter, which also registers it with the base class.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.SquareSpellRuleDao;
import com.sw.mes.base.factory.inspect.entity.SquareSpellRule;
import com.sw.mes.base.factory.inspect.service.SquareSpellRuleService;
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
public class SquareSpellRuleServiceImpl extends BaseServiceImpl<SquareSpellRule>
        implements SquareSpellRuleService {


    SquareSpellRuleDao dao;

    @Autowired
    public void setDao(SquareSpellRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }
    /**
     * 根据规则查询
     * @param specs 字符串规格
     * @param ruleType 规则类型
     */
    @Override
    public List<SquareSpellRule> findRuleBySpecs(String specs, int ruleType) {
        return dao.findBySpecsAndRuleType(specs,ruleType);
    }

    /**
     * 查询方棒拼接规则名称
     * @param specification 规格
     * @param productLevel 产品等级
     * @param conductionType 导电类型
     * @param productType 产品类型（模糊匹配）
     * @return 返回方棒拼接规则名称
     */
    @Override
    public List<SquareSpellRule> querySpellRuleName(String specification, String productLevel, String conductionType, String productType) {
        // Wraps productType in % wildcards, so "P" becomes "%P%" and matches any type containing
        // P; a null productType becomes the literal text "%null%".
        return dao.querySpellRuleName(specification,productLevel,conductionType,"%" + productType + "%");
    }
}
