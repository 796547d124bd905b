/*
 * Extends BaseService for FbAppearRule with a list lookup by series and an import that takes an
 * uploaded MultipartFile and returns a String.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.FbAppearRule;
import com.sw.mes.core.base.BaseService;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface FbAppearRuleService  extends BaseService<FbAppearRule> {
    List<FbAppearRule> findFbAppearRuleBySeries(String series);

    String importExcel(MultipartFile file);
}
