package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.dto.DropDownDataDto;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.core.base.BaseService;

import java.util.List;

/**
 * 工厂模型服务
 */
public interface FactoryModelService extends BaseService<FactoryModel> {

    List<FactoryModel> findByTypeKey(String key);

    /** The enabled process nodes when key is null, else the forms of the model with id key. */
    List<DropDownDataDto> getDropDownData(Integer key);

    List<Integer> getModelIdListByParentIds(List<Integer> list);

    List<FactoryModel> findByParentId(Integer id);

    List<Integer> findIdsByParentId(Integer id);

    /** The node itself or its nearest ancestor (up to 9 levels) of the type, or null. */
    FactoryModel findByChildIdAndTypeKey(Integer id, String typeKey);

    FactoryModel getByWorkCenterCode(String workCenterCode);

    FactoryModel findByCode(String code);

    FactoryModel findByName(String areaName);

    /** The ids of all descendants of the node. */
    List<Integer> getChildLocationIds(Integer parentId);
}
