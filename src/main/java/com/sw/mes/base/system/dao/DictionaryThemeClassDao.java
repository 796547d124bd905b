package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.DictionaryThemeClass;
import com.sw.mes.core.base.BaseDao;

import java.util.Date;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 字典主题分类Dao
 */
public interface DictionaryThemeClassDao extends BaseDao<DictionaryThemeClass, Long> {

    /**
     * 获取最大优先级
     *
     * @return
     */
    @Query(value = "SELECT MAX(priority) FROM sys_dictionary_theme_class ", nativeQuery = true)
    Integer getMaxPriority();


    /**
     * 更新起始点部分主题分类的优先级
     *
     * @param fromPriority   起始优先级（如2）
     * @param toPriority     新优先级上限（如3）
     * @param priorityOffset 操作时需要对优先级增加的整数值
     * @param id             除去ID指定的分类行
     */
    @Modifying
    @Query(value = "UPDATE sys_dictionary_theme_class SET priority = priority + ?3,gmt_update = ?5,user_update = ?6 WHERE priority >= ?1 AND  priority <= ?2 AND Id <> ?4", nativeQuery = true)
    void updatePriority(Integer fromPriority, int toPriority, int priorityOffset, Long id, Date date, String dateUpdate);
}
