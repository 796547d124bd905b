/*
 * Service for decoding rules, adding a keyword lookup to BaseService.
 */
package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.CodeExplainRule;
import com.sw.mes.core.base.BaseService;

import java.util.List;

/**
 * 编码解析规则服务
 */
public interface CodeExplainRuleService extends BaseService<CodeExplainRule> {

    /**
     * Returns a list, since several rules may share one keyword.
     */
    List<CodeExplainRule> findByKeyword(String keyword);
}
