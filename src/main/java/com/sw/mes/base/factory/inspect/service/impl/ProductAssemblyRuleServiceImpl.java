/*
 * Queries product assembly rules through a DAO registered with the inherited generic service and
 * kept locally. Most methods pass their arguments to the DAO unchanged. The station lookup reduces
 * a list to one rule, and the issue-point lookup builds a wildcard pattern first.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.ProductAssemblyRuleDao;
import com.sw.mes.base.factory.inspect.entity.ProductAssemblyRule;
import com.sw.mes.base.factory.inspect.service.ProductAssemblyRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProductAssemblyRuleServiceImpl extends BaseServiceImpl<ProductAssemblyRule> implements ProductAssemblyRuleService {
    ProductAssemblyRuleDao dao;
    @Autowired
    public void setDao(ProductAssemblyRuleDao dao) {
        super.setBaseDao(dao);
        this.dao=dao;
    }

    @Override
    public Integer findCountByStation(String station) {
        return dao.findCountByStation(station);
    }

    @Override
    public List<String> findRuleNameList() {
        return dao.findRuleNameList();
    }

    @Override
    public ProductAssemblyRule findRuleByStation(String station) {
        // Takes the first matching rule, or null when the DAO returns null or an empty list.
        List<ProductAssemblyRule> productAssemblyRuleList=dao.findRuleByStation(station);
        if(null!=productAssemblyRuleList&&productAssemblyRuleList.size()>0) {
            return productAssemblyRuleList.get(0);
        }
        return null;
    }

    @Override
    public ProductAssemblyRule findRuleByIssuePpoint(String packBox) {
        // Pack box "A01" becomes "%A01%", a contains-style pattern. Unlike the station lookup, the
        // DAO here returns a single rule, which is passed back as is.
        packBox="%"+packBox+"%";
        ProductAssemblyRule productAssemblyRule=dao.findRuleByIssuePoint(packBox);
        return productAssemblyRule;
    }

    @Override
    public List<ProductAssemblyRule> findRuleBySpecs(String specification) {
        List<ProductAssemblyRule> productAssemblyRuleList=dao.findRuleBySpecs(specification);
        return productAssemblyRuleList;
    }

    @Override
    public List<ProductAssemblyRule> queryRuleByOnePiece() {
        return dao.queryRuleByOnePiece();
    }

    @Override
    public List<ProductAssemblyRule> queryRuleBySingel(String packBox, String specification, String conductionType, String productLevelFb, String productType,String sticksCount) {
        // All six filters reach the DAO unchanged, without the wildcard wrapping used by the
        // issue-point lookup.
        return dao.queryRuleBySingel(packBox, specification, conductionType, productLevelFb, productType,sticksCount);
    }
}
