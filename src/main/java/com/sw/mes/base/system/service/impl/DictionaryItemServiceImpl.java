/*
 * Answers dictionary item lookups by forwarding each call to its DAO inside a transaction. Most
 * methods return the DAO result as it is, null or empty included. Two single-item lookups instead
 * run a list query and keep only its first element, returning null when the list is null or empty.
 * Several pairs of methods share one DAO query and differ only in whether they return the list or
 * one item.
 */
package com.sw.mes.base.system.service.impl;

import com.sw.mes.base.system.dao.DictionaryItemDao;
import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DictionaryItemServiceImpl extends BaseServiceImpl<DictionaryItem> implements DictionaryItemService {
    DictionaryItemDao dao;

    /**
     * Registers the DAO with the base class too, so inherited operations and these queries use one
     * repository.
     */
    @Autowired
    public void setDao(DictionaryItemDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public List<String> findValueByThemeNameAndEnable(String themeName, boolean enable) {
        return dao.findValueByThemeNameAndEnable(themeName, enable);
    }

    /**
     * Calls the same DAO query as findValueByThemeNameAndEnable, so both methods return identical
     * results.
     */
    @Override
    public List<String> findValueByThemeNameAndEnableNew(String themeName, boolean enable) {
        return dao.findValueByThemeNameAndEnable(themeName, enable);
    }

    @Override
    public List<String> findValueByThemeValueAndEnable(String themeValue, boolean enable) {
        return dao.findValueByThemeValueAndEnable(themeValue, enable);
    }

    @Override
    public List<DictionaryItem> findItemByThemeValue(String themeValue, boolean enable) {
        return dao.findItemByThemeValue(themeValue, enable);
    }

    @Override
    public List<DictionaryItem> findByThemeValueAndEnable(String themeValue, boolean enable) {
        return dao.findByThemeValueAndEnable(themeValue, enable);
    }

    @Override
    public List<DictionaryItem> findByThemeValueAndEnableOrderByPriority(String themeValue, boolean enable) {
        return dao.findByThemeValueAndEnableOrderByPriority(themeValue,enable);
    }

    /**
     * Forwards to the list form of the theme value, item name and enable query;
     * findByThemeValueAndNameAndEnable runs the same query and keeps one item.
     */
    @Override
    public List<DictionaryItem> findByThemeValueAndItemName(String themeValue, String itemName, Boolean enable) {
        return dao.findByThemeValueAndNameAndEnable(themeValue,itemName,enable);
    }

    @Override
    public List<DictionaryItem> findByThemeNamAndItemValue(String themeName, String itemValue, Boolean enable) {
        return dao.findByThemeNamAndItemValue(themeName, itemValue, enable);
    }

    @Override
    public DictionaryItem findByThemeValueAndValue(String themeValue, String itemValue ) {
        return dao.findByThemeValueAndValue(themeValue,itemValue);
    }

    @Override
    public DictionaryItem findByExtendValue(String extendValue, Boolean enable) {
        return dao.findByExtendValue(extendValue,enable);
    }

    @Override
    public String findValueByThemeValueAndItemName(String themeValue, String itemValue) {
        return dao.findValueByThemeValueAndItemName(themeValue,itemValue);
    }

    @Override
    public DictionaryItem findByNameAndThemeId(String name, int themeId) {
        return dao.findByNameAndThemeId(name,themeId);
    }

    @Override
    public List<DictionaryItem> findByThemeId(int themeId) {
        return dao.findByThemeId(themeId);
    }

    @Override
    public DictionaryItem findByValueAndThemeId(String value, int themeId) {
        return dao.findByValueAndThemeId(value,themeId);
    }

    @Override
    public DictionaryItem findByValueAndThemeIdAndEnable(String value, int themeId, boolean enable) {
        return dao.findByValueAndThemeIdAndEnable(value,themeId,enable);
    }

    /**
     * Runs the list query and keeps its first element, so when several items match, the one
     * returned depends on the DAO's ordering; null comes back when nothing matches.
     */
    @Override
    public DictionaryItem findByThemeValueAndValueAndEnable(String themeValue, String experiment, boolean enable) {
        List<DictionaryItem> dictionaryItems = dao.findByThemeValueAndValueAndEnable(themeValue,experiment,enable);
        // Checks for both a null list and an empty one before indexing, so get(0) is never reached
        // without results.
        if(dictionaryItems!=null&&dictionaryItems.size()>0){
            return dictionaryItems.get(0);
        }else {
            return null;
        }
    }

    /**
     * Returns the full list from the same query whose first element
     * findByThemeValueAndValueAndEnable returns.
     */
    @Override
    public List<DictionaryItem> findByThemeValueAndValueAndEnables(String undefined, String s, boolean b) {
        return dao.findByThemeValueAndValueAndEnable(undefined,s,b);
    }

    /**
     * Uses the same first-or-null pattern over the query that findByThemeValueAndItemName returns
     * in full: three matches give the first of the three, and none gives null.
     */
    @Override
    public DictionaryItem findByThemeValueAndNameAndEnable(String themeValue, String name, boolean enable) {
        List<DictionaryItem> dictionaryItems = dao.findByThemeValueAndNameAndEnable(themeValue,name,enable);
        if(dictionaryItems!=null&&dictionaryItems.size()>0){
            return dictionaryItems.get(0);
        }else {
            return null;
        }
    }

    @Override
    public List<String> findItemValueByThemeValue(String themeValue, boolean enable) {
        return dao.findItemValueByThemeValue(themeValue, enable);
    }

    @Override
    public List<DictionaryItem> findValueByThemeValueAndEnableAndItemNameAndItemExtendValue(String themeValue, boolean enable, String materialName, String extendValue) {
        return dao.findValueByThemeValueAndEnableAndItemNameAndItemExtendValue(themeValue, enable, materialName, extendValue);
    }

    /**
     * materialName is passed to the DAO unchanged; this method adds no wildcard characters to it.
     */
    @Override
    public List<DictionaryItem> findItemByThemeValueAndItemNameLikeAndEnable(String hot14Item, String materialName, boolean b) {
        return dao.findItemByThemeValueAndItemNameLikeAndEnable(hot14Item, materialName, b);
    }

    /**
     * Returns a single string, while findExtendValue1ByThemeValueAndItemNameV2 returns every
     * matching value as a list.
     */
    @Override
    public String findExtendValue1ByThemeValueAndItemName(String themeValue, String name) {
         return dao.findExtendValue1ByThemeValueAndItemName(themeValue, name);
    }

    /**
     * List counterpart of findValueByThemeValueAndItemName, passing the same two arguments.
     */
    @Override
    public List<String> findValuesByThemeValueAndItemName(String themeValue, String name) {
        return dao.findValuesByThemeValueAndItemName(themeValue, name);
    }

    @Override
    public DictionaryItem findByThemeValueAndNameAndValueAndEnable(String themeValue, String name, String value, boolean enable) {
        return dao.findByThemeValueAndNameAndValueAndEnable(themeValue,name,value,enable);
    }

    @Override
    public DictionaryItem findNameByThemeValueAndItemValue(String themeValue, String itemValue) {
        return dao.findNameByThemeValueAndItemValue(themeValue,itemValue);
    }

    @Override
    public DictionaryItem findNameByThemeValueAndExtendValue(String themeValue, String extendValue, boolean enable) {
        return dao.findNameByThemeValueAndExtendValue(themeValue,extendValue,enable);
    }

    /**
     * List form of findExtendValue1ByThemeValueAndItemName, taking the same two arguments.
     */
    @Override
    public List<String> findExtendValue1ByThemeValueAndItemNameV2(String themeValue, String name) {
        return dao.findExtendValue1ByThemeValueAndItemNameV2(themeValue, name);
    }
}
