/*
 * Handles dictionary theme lookups by registering its DAO with the base class and forwarding each
 * lookup to it unchanged, inside a transaction.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.DictionaryThemeDao;
import com.sw.mes.base.system.entity.DictionaryTheme;
import com.sw.mes.base.system.service.DictionaryThemeService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DictionaryThemeServiceImpl extends BaseServiceImpl<DictionaryTheme> implements DictionaryThemeService {
    DictionaryThemeDao dao;

    /**
     * Setter injection also hands the DAO to the base class, so inherited operations use the same
     * repository.
     */
    @Autowired
    public void setDao(DictionaryThemeDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public DictionaryTheme findByValue(String value) {
        return dao.findByValue(value);
    }

    @Override
    public DictionaryTheme findByName(String name) {
        return dao.findByName(name);
    }

    /**
     * The Integer enable flag is passed through as given, null included.
     */
    @Override
    public List<String> findThemeValueByThemeValue(String themeValue, Integer isEnable) {
        return dao.findThemeValueByThemeValue(themeValue, isEnable);
    }
}
