package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.DictionaryTheme;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 字典主题Dao
 */
public interface DictionaryThemeDao extends BaseDao<DictionaryTheme, Integer> {

    /**
     * 根据value判断主体是否存在
     *
     * @param value
     * @return
     */
    DictionaryTheme findByValue(String value);

    /**
     * 根据name获取信息
     *
     * @param name
     * @return
     */
    DictionaryTheme findByName(String name);

    /**
     * 根据主题编码判断是否存在
     *
     * @param themeValue
     * @return
     */
    @Query(value = "SELECT theme.value FROM sys_dictionary_theme theme WHERE theme.value=?1 and theme.id != ?2 ", nativeQuery = true)
    List<String> findThemeValueByThemeValue(String themeValue, Integer id);

}
