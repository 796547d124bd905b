/*
 * Spring Data repository for ClassMonitorModel rows in factory_class_monitor_model. It finds one
 * model by team name plus a care_series pattern or a user id, with IdNot variants that leave out a
 * given row, and lists models whose comma-separated equipment_code contains a code.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.ClassMonitorModel;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface ClassMonitorModelDao extends BaseDao<ClassMonitorModel,Integer> {
    /**
     * The caller supplies the LIKE pattern, wildcards included, and LIMIT 1 returns the lowest id,
     * or null when nothing matches.
     */
    @Query(value = "SELECT * FROM factory_class_monitor_model WHERE team_name = ?1 AND care_series LIKE ?2 ORDER BY id LIMIT 1",nativeQuery = true)
    ClassMonitorModel findByTeamNameAndCareSeriesLike(String teamName, String careSeries);

    @Query(value = "SELECT * FROM factory_class_monitor_model WHERE team_name = ?1 AND care_series LIKE ?2 AND Id <> ?3 ORDER BY id LIMIT 1",nativeQuery = true)
    ClassMonitorModel findByTeamNameAndCareSeriesLikeAndIdNot(String teamName, String careSeries, Integer id);

    /**
     * Derived through the user association's id; more than one match makes Spring Data throw
     * rather than pick one.
     */
    ClassMonitorModel findByUser_IdAndTeamName(Integer userId, String teamName);

    ClassMonitorModel findByUser_IdAndTeamNameAndIdNot(Integer userId, String teamName, Integer id);
    /**
     * FIND_IN_SET matches the code as one whole element of the comma-separated equipment_code
     * column, newest id first.
     */
    @Query(value = "SELECT * FROM factory_class_monitor_model WHERE FIND_IN_SET(?1 , equipment_code) and status = ?2 ORDER BY id DESC",nativeQuery = true)
    List<ClassMonitorModel> findByEquipmentCodeAndStatusOrderByIdDesc(String equipmentCode ,Integer status);
}
