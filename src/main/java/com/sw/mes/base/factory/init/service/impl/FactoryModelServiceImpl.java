/*
 * Serves the factory model hierarchy, in which each model points to its parent through parentId,
 * mostly by passing calls to FactoryModelDao. It adds three pieces of logic: it converts query
 * rows into drop-down DTOs through a fastjson round trip, it climbs from a model toward the root
 * looking for a given type key, and it recursively collects every descendant id below a parent.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.sw.mes.base.factory.init.dao.FactoryModelDao;
import com.sw.mes.base.factory.init.dto.DropDownDataDto;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.FactoryModelService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工厂模型相关
 **/
@Service
@Transactional
public class FactoryModelServiceImpl extends BaseServiceImpl<FactoryModel> implements FactoryModelService {
    /**
     * Assigned in setDao together with the base class DAO.
     */
    FactoryModelDao dao;

    /**
     * The bean injects itself, so the get calls in findByChildIdAndTypeKey go through the Spring
     * proxy rather than plain this.
     */
    @Autowired
    private FactoryModelService factoryModelService;

    @Autowired
    public void setDao(FactoryModelDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public List<FactoryModel> findByTypeKey(String key) {
        List<FactoryModel> list = dao.findByTypeKey(key);
        return list;
    }

    /**
     * 获取下拉框数据
     * @param key
     * @return
     */
    @Override
    public List<DropDownDataDto> getDropDownData(Integer key) {
        List<Map<String, Object>> lis ;
        // A null key loads all model rows; otherwise the rows are filtered by the key.
        if(key == null) {
            lis = dao.getModelData();
        }else {
            lis = dao.getModelFormData(key);
        }
        return lis.stream().map(this::getDropDownDataDto).collect(Collectors.toList());
    }

    @Override
    public List<Integer> getModelIdListByParentIds(List<Integer> list) {
        return dao.getModelIdListByParentIds(list);
    }

    @Override
    public List<FactoryModel> findByParentId(Integer id) {
        return dao.findByParentId(id);
    }

    @Override
    public List<Integer> findIdsByParentId(Integer id) {
        return dao.findIdsByParentId(id);
    }

    @Override
    public FactoryModel findByChildIdAndTypeKey(Integer id, String typeKey) {
        // Climbs parents one level per pass and returns the first model whose typeKey equals the
        // argument. For example, starting at id 7 whose parent is 3, it returns model 3 on the
        // second pass if 3 has the type. It gives up with null after 10 levels, or at once when an
        // id has no model (floor = 11 ends the loop).
        int floor = 1;
        //逐级向上寻找指定类型的组织
        while (floor<=10){
            FactoryModel factoryModel = factoryModelService.get(id);
            if(factoryModel!=null) {
                if(factoryModel.getTypeKey().equals(typeKey)) {
                    return factoryModel;
                }else {
                    id = factoryModel.getParentId();
                    floor++;
                }
            }else {
                floor = 11;
            }
        }
        return null;
    }

    /**
     * 通过工作中心编码获得模型
     * @param workCenterCode
     * @return
     */
    @Override
    public FactoryModel getByWorkCenterCode(String workCenterCode) {
        List<FactoryModel> factoryModelList = dao.findByWorkCenterCode(workCenterCode);
        // No match gives null; with several matches only the first is returned.
        if(factoryModelList.size() > 0) {
            return factoryModelList.get(0);
        }
        return null;
    }

    public DropDownDataDto getDropDownDataDto(Map<String, Object> map) {
        // Serializes the row map to JSON and parses it into the DTO, so the map keys must match
        // the DTO's property names.
        return JSON.parseObject(JSON.toJSONString(map), DropDownDataDto.class);
    }

    @Override
    public FactoryModel findByCode(String code) {
        return dao.findByCode(code);
    }

    @Override
    public FactoryModel findByName(String areaName) {
        return dao.findByName(areaName);
    }

    /**
     * 获取位置列表当前位置的子位置
     * @param parentId
     * @return
     */
    @Override
    public List<Integer> getChildLocationIds(Integer parentId) {
        // The result holds all descendants but not parentId itself.
        List<Integer> locationIds = new ArrayList<>();
        getChildNode(locationIds , parentId);
        return locationIds;
    }


    public void getChildNode(List<Integer> locationIds, Integer parentId) {
        List<FactoryModel> listChildNode = dao.findByParentId(parentId);
        // Recursion stops at a node with no children. Each level's child ids are appended before
        // descending, so with 1 having children 2 and 3, and 2 having child 4, the ids are [2, 3,
        // 4].
        if (ObjectUtils.isEmpty(listChildNode)) return;
        List<Integer> ids = listChildNode.stream().map(factoryModel -> {
            return factoryModel.getId();
        }).collect(Collectors.toList());
        locationIds.addAll(ids);
        ids.stream().forEach(id -> {
            getChildNode(locationIds , id);
        });
    }
}
