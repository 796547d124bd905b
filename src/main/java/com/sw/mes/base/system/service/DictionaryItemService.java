/*
 * Read-only lookups over dictionary items, filtered by their theme (by id, name or value), item
 * name, value, extend value and an enable flag. Some return one item, some a list, and some only
 * string columns. The shown implementation forwards each call to its DAO and picks the first match
 * in two cases.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface DictionaryItemService extends BaseService<DictionaryItem> {
    List<String> findValueByThemeNameAndEnable(String themeName, boolean enable);

    /**
     * In the shown implementation this and findValueByThemeNameAndEnable call the same DAO query,
     * so both return the same result.
     */
    List<String> findValueByThemeNameAndEnableNew(String themeName, boolean enable);

    List<String> findValueByThemeValueAndEnable(String themeValue, boolean enable);

    DictionaryItem findByNameAndThemeId(String name, int valueOf);

    List<DictionaryItem> findByThemeId(int valueOf);

    DictionaryItem findByValueAndThemeId(String value, int themeId);

    DictionaryItem findByValueAndThemeIdAndEnable(String value, int themeId, boolean enable);

    /**
     * Returns the first matching item, or null when none match; findByThemeValueAndValueAndEnables
     * returns the whole list from the same query.
     */
    DictionaryItem findByThemeValueAndValueAndEnable(String themeValue, String experiment, boolean enable);

    List<DictionaryItem> findByThemeValueAndValueAndEnables(String themeValue, String experiment, boolean enable);

    List<String> findItemValueByThemeValue(String themeValue, boolean enable);

    /**
     * Returns the first item matched on theme value, item name and enable flag, or null when there
     * is none.
     */
    DictionaryItem findByThemeValueAndNameAndEnable(String themeValue, String name, boolean enable);

    List<DictionaryItem> findItemByThemeValue(String themeValue, boolean enable);

    List<DictionaryItem> findByThemeValueAndEnable(String defectTitle, boolean b);

    List<DictionaryItem> findByThemeValueAndEnableOrderByPriority(String themeValue, boolean enable);

    /**
     * Returns every match of the query that findByThemeValueAndNameAndEnable narrows down to one
     * item.
     */
    List<DictionaryItem> findByThemeValueAndItemName(String defectTitle, String item, Boolean enable);

    List<DictionaryItem> findByThemeNamAndItemValue(String s, String item, Boolean b);

    DictionaryItem findByThemeValueAndValue(String defectTitle, String itemName);

    DictionaryItem findByExtendValue(String extendValue, Boolean enable);

    String findValueByThemeValueAndItemName(String canceledCode, String nobatch);

    List<DictionaryItem> findValueByThemeValueAndEnableAndItemNameAndItemExtendValue(String recalculateThreeItem, boolean b, String s, String ips);

    List<DictionaryItem> findItemByThemeValueAndItemNameLikeAndEnable(String hot14Item, String materialName, boolean b);

    String findExtendValue1ByThemeValueAndItemName(String canceledCode, String nobatch);

    List<String> findExtendValue1ByThemeValueAndItemNameV2(String canceledCode, String nobatch);

    List<String> findValuesByThemeValueAndItemName(String canceledCode, String nobatch);

    DictionaryItem findByThemeValueAndNameAndValueAndEnable(String S1095THEMEVALUE, String keel, String defectValue, boolean b);

    DictionaryItem findNameByThemeValueAndItemValue(String theme, String s);

    DictionaryItem findNameByThemeValueAndExtendValue(String S1050THEMEVALUE, String isAllowedProcedure, boolean b);
}
