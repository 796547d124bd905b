/*
 * Service contract for dictionary themes: single lookups by value or by name, and a list of theme
 * values filtered by a theme value and an enable flag.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.DictionaryTheme;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface DictionaryThemeService extends BaseService<DictionaryTheme> {

    DictionaryTheme findByValue(String value);

    DictionaryTheme findByName(String theme);

    List<String> findThemeValueByThemeValue(String themeValue, Integer isEnable);
}
