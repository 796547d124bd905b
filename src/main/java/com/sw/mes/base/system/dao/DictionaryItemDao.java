/*
 * Spring Data JPA repository over sys_dictionary_item. Most lookups are native queries that join
 * sys_dictionary_theme on theme.id = item.theme_id and filter by the theme's value or name
 * together with the item's name, value, extend_value or enable flag. Derived methods such as
 * findByNameAndThemeId are resolved by Spring Data from their names. Single-row return types yield
 * null when nothing matches and throw IncorrectResultSizeDataAccessException when several rows
 * match, unless the query ends in ORDER BY item.id DESC LIMIT 1, which keeps the newest row. Some
 * queries take enable as a parameter; others fix item.enable = 1.
 */
package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 字典项
 */
public interface DictionaryItemDao extends BaseDao<DictionaryItem, Integer> {

    /**
     * 根据主题名称获取启用的字典值
     *
     * @param name
     * @param enable
     * @return 参数字典值
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.name=?1 AND item.enable=?2 ",
            nativeQuery = true)
    List<String> findValueByThemeValueAndEnable(String name, boolean enable);


    /**
     * 获取所有启用状态的key
     *
     * @param value
     * @param enable
     * @return 参数字典键
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.enable=?2 ",
            nativeQuery = true)
    List<String> findValueByThemeValueAndEnableNew(String value, boolean enable);


    /**
     * 根据name和所属主题判断项是否存在
     *
     * @param value
     * @param themeId
     * @return
     */
    DictionaryItem findByNameAndThemeId(String value, int themeId);

    /**
     * 通过主题获取主题下所有项
     *
     * @param themeId
     * @return
     */
    @Query(value = "SELECT * FROM sys_dictionary_item WHERE theme_id = ?1 ", nativeQuery = true)
    List<DictionaryItem> findByThemeId(int themeId);

    /**
     * 根据value和所属主题判断项是否存在
     *
     * @param value
     * @param themeId
     * @return
     */
    DictionaryItem findByValueAndThemeId(String value, int themeId);

    /**
     * 根据value和所属主题判断项是否存在
     *
     * @param value
     * @param themeId
     * @param enable
     * @return
     */
    DictionaryItem findByValueAndThemeIdAndEnable(String value, int themeId, boolean enable);


    /**
     * 判断是否存在
     *
     * @param themeValue
     * @param value
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.value=?2 AND item.enable=?3",
            nativeQuery = true)
    List<DictionaryItem> findByThemeValueAndValueAndEnable(String themeValue, String value, boolean enable);

    /**
     * 根据主题编码主题下启用的字段
     *
     * @param themeValue
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.enable=?2 ",
            nativeQuery = true)
    List<String> findItemValueByThemeValue(String themeValue, boolean enable);

    /**
     * 查询一个主题下的所有项
     *
     * @param themeValue
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.enable=?2 ",
            nativeQuery = true)
    List<DictionaryItem> findItemByThemeValue(String themeValue, boolean enable);
    
    /**
     * 判断是否存在
     *
     * @param themeValue
     * @param name
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 AND item.enable=?3",
            nativeQuery = true)
    List<DictionaryItem> findByThemeValueAndNameAndEnable(String themeValue,String name, boolean enable);

    /**
     * 判断是否存在
     *
     * @param themeName
     * @param value
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.name=?1 AND item.value=?2 AND item.enable=?3",
            nativeQuery = true)
    List<DictionaryItem> findByThemeNamAndItemValue(String themeName,String value, boolean enable);

    /**
     * 根据主题编码主题下启用的字段
     *
     * @param themeName
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.name=?1 AND item.enable=?2 ORDER BY priority ASC ",
            nativeQuery = true)
    List<String> findValueByThemeNameAndEnable(String themeName, boolean enable);

    /**
     * The inner join keeps only items whose theme exists with the given value and whose enable
     * flag matches. No ORDER BY is applied, so row order is not defined;
     * findByThemeValueAndEnableOrderByPriority runs the same filter sorted by ascending priority.
     */
    @Query(value = "select item.* from sys_dictionary_theme theme  join  sys_dictionary_item item  on theme.id=item.theme_id and theme.value=?1 and item.enable=?2",
            nativeQuery = true)
    List<DictionaryItem> findByThemeValueAndEnable(String value, boolean enable);

    /**
     * 参数字典的排序
     * @param value
     * @param enable
     * @return
     */
    @Query(value = "select item.* from sys_dictionary_theme theme  join  sys_dictionary_item item  on theme.id=item.theme_id and theme.value=?1 and item.enable=?2  ORDER BY priority ASC",nativeQuery = true)
    List<DictionaryItem> findByThemeValueAndEnableOrderByPriority(String value, boolean enable);

    /**
     * Unlike its neighbours, this query has no enable condition, so disabled items with the given
     * name are returned as well. If the theme value matches no theme, the inner join yields an
     * empty list rather than null.
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 ",
            nativeQuery = true)
    List<DictionaryItem> findByThemeValueAndItemName(String value, String itemName);
    
    /**
     * 获取value和itemname查询extendvalue
     * @param value
     * @param itemName
     * @return
     */
    @Query(value = "SELECT item.extend_value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 AND item.enable = 1",nativeQuery = true)
    Integer findExtendValueByThemeValueAndItemName(String value, String itemName);

    /**
     * 根据value和itemName获取value
     * @param value
     * @param itemName
     * @return
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 AND item.enable = 1",nativeQuery = true)
    String findValueByThemeValueAndItemName(String value, String itemName);

    /**
     * 获取主题和拓展字段是否存在
     * @param themeValue
     * @param extendValue
     * @return
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.extend_value=?2 AND item.enable = 1",nativeQuery = true)
    String findValueByThemeValueAndItemExtendValue(String themeValue,String extendValue);

    /**
     * 根据主题编码以及字典项值查询优先级为2的最新字典项
     * @param themeValue
     * @param itemValue
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.value=?2 AND item.priority=2 AND item.enable = 1" +
            " ORDER BY item.id DESC LIMIT 1",nativeQuery = true)
    DictionaryItem findNameByThemeValueAndItemValue(String themeValue, String itemValue);

    /**
     * 根据主题和value获取参数字典
     * @param themeValue
     * @param value
     * @return
     */
    DictionaryItem findByThemeValueAndValue(String themeValue, String value);


    /**
     * 根据extendValue查询字典项
     * @param extendValue
     * @param enable
     * @return
     */
    @Query(value = "SELECT * FROM sys_dictionary_item WHERE extend_value = ?1 AND enable = ?2", nativeQuery = true)
    DictionaryItem findByExtendValue(String extendValue, Boolean enable);

    //根据参数查询取样检测时长
    @Query(nativeQuery = true, value = "SELECT i.value FROM `sys_dictionary_theme`  t left join sys_dictionary_item  i  on t.id = i.theme_id WHERE t.value = 'DrawTime' ")
    String findReseceTimeByValue();

    /**
     * 根据主题、名称及拓展字段获取启用的字典项
     */
    @Query(value = "select item.* from sys_dictionary_theme theme  join  sys_dictionary_item item  on theme.id=item.theme_id and  theme.value=?1 and item.enable=?2 and item.name=?3 and item.extend_value=?4",
            nativeQuery = true)
    List<DictionaryItem> findValueByThemeValueAndEnableAndItemNameAndItemExtendValue(String themeName, boolean enable, String name, String value);
    /**
     * 通过主题以及字典名称模糊搜索字典项
     *
     * @param value
     * @param name
     * @param enable
     * @return 参数字典键
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON  theme.id=item.theme_id AND theme.value=?1 AND item.name like %?2% AND item.enable=?3",
            nativeQuery = true)
    List<DictionaryItem> findItemByThemeValueAndItemNameLikeAndEnable(String value, String name, boolean enable);

    /**
     * 根据name获取value
     * @param enable
     * @param name
     * @return
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.name =?2  AND item.enable = 1"
            ,nativeQuery = true)
    String findValueByThemeValueAndItemNameAndItemExtendValue(String enable,String name );

    /**
     * 根据value和itemName获取extend_value1
     * @param themeName
     * @param itemName
     * @return
     */
    @Query(value = "SELECT item.extend_value1 FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 AND item.enable = 1"
            ,nativeQuery = true)
    String findExtendValue1ByThemeValueAndItemName(String themeName,String itemName );

    /**
     * 根据主题和名称查询对应的value值
     * @param themeValue
     * @param itemName
     * @return
     */
    @Query(value = "SELECT item.value FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 AND item.enable = 1"
            ,nativeQuery = true)
    List<String>  findValuesByThemeValueAndItemName(String themeValue,String itemName);

    /**
     * 根据主题(value值)和名称查询对应的extend_value1值
     * @param themeValue
     * @param itemName
     * @return
     */
    @Query(value = "SELECT item.extend_value1 FROM sys_dictionary_theme theme " +
            "JOIN sys_dictionary_item item " +
            "ON theme.id=item.theme_id AND theme.value=?1 AND item.name=?2 AND item.enable = 1"
            ,nativeQuery = true)
    List<String>  findExtendValue1ByThemeValueAndItemNameV2(String themeValue,String itemName);

    /**
     * 通过主题value name value 获取字典项
     * @param value
     * @param name
     * @param boxNo
     * @param b
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_item item " +
            " LEFT JOIN  sys_dictionary_theme theme " +
            " ON theme.id=item.theme_id " +
            " WHERE theme.value=?1 AND item.name=?2 AND item.value=?3 AND item.enable=?4 " +
            " ORDER BY item.id DESC LIMIT 1 ",
            nativeQuery = true)
    DictionaryItem findByThemeValueAndNameAndValueAndEnable(String value, String name, String boxNo, boolean b);

    /**
     * 通过主题value extendValue 获取字典
     * @param value
     * @param extendValue
     * @param enable
     * @return
     */
    @Query(value = "SELECT item.* FROM sys_dictionary_item item " +
            " LEFT JOIN  sys_dictionary_theme theme " +
            " ON theme.id=item.theme_id " +
            " WHERE theme.value=?1 AND item.extend_value=?2 AND item.enable=?3 " +
            " ORDER BY item.id DESC LIMIT 1 ",
            nativeQuery = true)
    DictionaryItem findNameByThemeValueAndExtendValue(String value, String extendValue, boolean enable);
}
