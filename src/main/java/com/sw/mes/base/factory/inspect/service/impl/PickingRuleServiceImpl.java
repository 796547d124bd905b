/*
 * Works out the set of piece sites allowed by the picking rules that match a rod's specs,
 * equipment, dopant, again number and wind-up. The DAO call selects candidate rules, and a length
 * check in Java then decides which rules contribute their comma-separated piece sites.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.PickingRuleDao;
import com.sw.mes.base.factory.inspect.entity.PickingRule;
import com.sw.mes.base.factory.inspect.service.PickingRuleService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.NumberUtil;
import com.sw.mes.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 选片规则
 */
@Service
@Transactional
public class PickingRuleServiceImpl extends BaseServiceImpl<PickingRule> implements PickingRuleService {
    PickingRuleDao dao;

    @Autowired
    public void setDao(PickingRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public Set<String> findBySpecsAndEquipmentAndDopant(String specs, String equipmentCode, String dopant, String againNum, BigDecimal length, String windUp) {
        // Four filters are wrapped as "%,value,%" patterns, while the equipment code is passed as
        // is. The length is never sent to the DAO and only drives the range check below.
        List<PickingRule> pickingRules = dao.findBySpecsAndEquipmentAndDopant("%," + specs + ",%", equipmentCode, "%," + dopant + ",%", "%," + againNum + ",%", "%," + windUp + ",%");
        Set<String> pieceRulesSet = new HashSet<>();
        for (PickingRule pickingRule : pickingRules) {
            if (pickingRule.getSingleLength() != null) {
                // Single length is stored as comma-separated entries. The outer commas are
                // unwrapped before splitting into entries such as "100-200".
                String[] singleLengthArr = StringUtils.unwrap(pickingRule.getSingleLength(), ",").split(",");
                for (String singleLength : singleLengthArr) {
                    if (StringUtils.isNotBlank(singleLength)) {
                        // A lone "-" entry matches every length and adds each piece site of the
                        // rule.
                        if ("-".equals(singleLength)) {
                            pieceRulesSet.addAll(Arrays.asList(StringUtils.unwrap(pickingRule.getPieceSite(), ",").split(",")));
                        }
                        // For entry "100-200" and length 150.7, intValue gives 150, and 100 <= 150
                        // <= 200 adds the rule's sites. An entry without "-" yields one item and
                        // adds nothing. Bounds are parsed with 0 as the fallback argument.
                        String[] singleLengthItemArr = singleLength.split("-");
                        if (singleLengthItemArr.length > 1 && NumberUtil.String2Integer(singleLengthItemArr[0], 0) <= length.intValue() && NumberUtil.String2Integer(singleLengthItemArr[1], 0) >= length.intValue()) {
                            pieceRulesSet.addAll(Arrays.asList(StringUtils.unwrap(pickingRule.getPieceSite(), ",").split(",")));
                        }
                    } else {
                        // A blank entry, such as one between two adjacent commas, matches any
                        // length.
                        pieceRulesSet.addAll(Arrays.asList(StringUtils.unwrap(pickingRule.getPieceSite(), ",").split(",")));
                    }
                }
            } else {
                // A rule with no single-length setting matches every length.
                pieceRulesSet.addAll(Arrays.asList(StringUtils.unwrap(pickingRule.getPieceSite(), ",").split(",")));
            }
        }

        // Being a HashSet, sites shared by several rules appear once and the order is not kept.
        return pieceRulesSet;
    }

    @Override
    public List<PickingRule> getPickingRule(String specs, String equipmentCode, String dopant, String windUp, String inspectionRemark) {
        // Same wrapping as above, with the inspection remark as a fifth pattern; the equipment
        // code again goes in unwrapped.
        return dao.getPickingRule("%," + specs + ",%", equipmentCode, "%," + dopant + ",%", "%," + windUp + ",%", "%," + inspectionRemark + ",%");
    }
}
