/*
 * Extends BaseService for RoundSpellRule with a list lookup by specs and an int rule type, and an
 * import from an uploaded MultipartFile that returns a String.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.RoundSpellRule;
import com.sw.mes.core.base.BaseService;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface RoundSpellRuleService extends BaseService<RoundSpellRule> {
    List<RoundSpellRule> findRuleBySpecs(String specs, int ruleType);//查询成品规格

    String importExcel(MultipartFile file);
}
