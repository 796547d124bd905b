package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.ClassMonitorModel;
import com.sw.mes.core.base.BaseService;

/**
 * 班长模型服务
 */
public interface ClassMonitorModelService extends BaseService<ClassMonitorModel> {

    /** "姓名/工号" of the user of the team who cares for the series, or null. */
    String getClassMonitorName(String teamName, String careSeries);

    ClassMonitorModel findByTeamNameAndCareSeriesLike(String teamName, String careSeries);

    ClassMonitorModel findByUser_IdAndTeamName(Integer userId, String teamName);

    ClassMonitorModel findByTeamNameAndCareSeriesLikeAndIdNot(String teamName, String careSeries, Integer id);

    ClassMonitorModel findByUser_IdAndTeamNameAndIdNot(Integer userId, String teamName, Integer id);

    /** The newest enabled model whose equipment codes hold this code, or null. */
    ClassMonitorModel findByEquipmentCode(String equipmentCode);
}
