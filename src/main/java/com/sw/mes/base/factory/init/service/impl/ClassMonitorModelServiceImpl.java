/*
 * Transactional Spring service that looks up ClassMonitorModel records by team, care series, user,
 * id and equipment code, each through a DAO query, on top of the generic operations from
 * BaseServiceImpl. Methods taking a careSeries wrap it in the pattern "%,value,%" before querying,
 * so callers pass the bare series and not a pattern.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.ClassMonitorModelDao;
import com.sw.mes.base.factory.init.entity.ClassMonitorModel;
import com.sw.mes.base.factory.init.service.ClassMonitorModelService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ClassMonitorModelServiceImpl extends BaseServiceImpl<ClassMonitorModel> implements ClassMonitorModelService {

    ClassMonitorModelDao dao;

    @Autowired
    public void setDao(ClassMonitorModelDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }



    @Override
    public String getClassMonitorName(String teamName, String careSeries) {
        // careSeries is stored as a comma-delimited list, so match ",value," inside it
        ClassMonitorModel classMonitorModel = dao.findByTeamNameAndCareSeriesLike(teamName,"%,"+careSeries+",%");
        // No match yields null; otherwise the user's real name and work number are joined by a
        // slash, e.g. "Name/1001".
        if(classMonitorModel!=null)
        return classMonitorModel.getUser().getRealName()+"/"+classMonitorModel.getUser().getWorkNo();
        else return null;
    }

    @Override
    public ClassMonitorModel findByTeamNameAndCareSeriesLike(String teamName, String careSeries) {
        // Same wrapping as above, so a stored list ",A,B," matches the series "A" while ",AB,"
        // does not.
        ClassMonitorModel classMonitorModel = dao.findByTeamNameAndCareSeriesLike(teamName,"%,"+careSeries+",%");
        return classMonitorModel;
    }

    @Override
    public ClassMonitorModel findByUser_IdAndTeamName(Integer userId, String teamName) {
        return dao.findByUser_IdAndTeamName( userId,  teamName);

    }

    @Override
    public ClassMonitorModel findByTeamNameAndCareSeriesLikeAndIdNot(String teamName, String careSeries, Integer id) {
        // Excluding the given id lets a caller look for another record with the same team and
        // series while ignoring the one with that id.
        return dao.findByTeamNameAndCareSeriesLikeAndIdNot(teamName,"%,"+careSeries+",%",id);
    }

    @Override
    public ClassMonitorModel findByUser_IdAndTeamNameAndIdNot(Integer userId, String teamName,Integer id) {
        return dao.findByUser_IdAndTeamNameAndIdNot( userId,  teamName,id);
    }

    @Override
    public ClassMonitorModel findByEquipmentCode(String equipmentCode) {
        List<ClassMonitorModel> list = dao.findByEquipmentCodeAndStatusOrderByIdDesc(equipmentCode,0);
        // Only status 0 rows are read, newest id first, so the highest-id match is returned, or
        // null when none exist.
        if(list!=null&&list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }


}
