/*
 * Service contract for dictionary theme classes, adding the current highest priority and a move of
 * one class to a new priority position.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.DictionaryThemeClass;
import com.sw.mes.core.base.BaseService;

public interface DictionaryThemeClassService extends BaseService<DictionaryThemeClass> {
    Integer getMaxPriority();

    void updatePriority(DictionaryThemeClass dictionaryThemeClass, int targetPriority);
}
