package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.SquareSpellRule;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 方锭拼锭规则表(InspectSquareSpellRule)表数据库访问层
 *
 */
public interface SquareSpellRuleDao extends BaseDao<SquareSpellRule, Integer> {

    /**
     * @Description: 根据规格、规则类型查询拼锭名称
     */
   List<SquareSpellRule> findBySpecsAndRuleType(String specs, int ruleType);


    /**
     * @Description: 根据规格、产品等级、导电型号、产品类型(模糊匹配)查询拼锭名称
     */
    @Query(value = "select * from inspect_square_spell_rule where specs=?1 and product_grade=?2 and product_type like ?4  and " +
            "conductive_model =?3  and rule_type=1", nativeQuery = true)
    List<SquareSpellRule> querySpellRuleName(String specs, String productGrade, String conductiveModel, String productType);

}
