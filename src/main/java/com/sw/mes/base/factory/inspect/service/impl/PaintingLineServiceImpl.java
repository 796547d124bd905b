/*
 * Reads painting line rules through a DAO registered with the inherited generic service and also
 * held locally. Most methods pass their arguments unchanged to the DAO and return its result. The
 * spec, dopant and rule type lookup instead reduces the DAO's list to a single rule.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.PaintingLineDao;
import com.sw.mes.base.factory.inspect.entity.PaintingLine;
import com.sw.mes.base.factory.inspect.service.PaintingLineService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaintingLineServiceImpl extends BaseServiceImpl<PaintingLine> implements PaintingLineService {
    PaintingLineDao dao;

    @Autowired
    public void setDao(PaintingLineDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public Integer findByNameAndSpecsAndDopant(String ruleName, String specs, String dopant) {
        return dao.findByNameAndSpecsAndDopant(ruleName, specs, dopant);
    }

    @Override
    public PaintingLine findBySpecsAndDopantAndRuleType(String specs, String dopant, Integer ruleType) {
        List<PaintingLine> paintingLineList = dao.findBySpecsAndDopantAndRuleType(specs, dopant, ruleType);
        // Returns the first element when several rules match, and null for a null or empty result,
        // so callers must handle null. Which rule counts as first depends on the DAO's ordering.
        if (null != paintingLineList && paintingLineList.size() > 0) {
            return paintingLineList.get(0);

        }
        return null;
    }

    @Override
    public List<PaintingLine> getPaintingLine(String specs, String dopant, String conductiveType) {
        return dao.getPaintingLine(specs, dopant, conductiveType);
    }

    @Override
    public Integer findByRuleName(String ruleName) {
        // Returns whatever Integer the DAO yields for the name, unchanged.
        return dao.findByRuleName(ruleName);
    }
}
