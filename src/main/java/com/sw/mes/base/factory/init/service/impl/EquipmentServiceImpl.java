/*
 * Provides transactional equipment operations on top of EquipmentDAO, which setDao hands to both
 * the base class and a local field. Most methods pass their arguments straight to a DAO query. A
 * few add logic of their own: findByCode picks the first row, findBySeries and findByExampleSort
 * choose a query by whether an argument is null, readExcelFile parses an upload with ReadExcel and
 * saves the rows, and the count methods turn a type name into a prefix pattern.
 * findByFactoryCodeAndCategory walks the factory model tree breadth-first through
 * FactoryModelService, then gathers each node's equipment with duplicates removed by id.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.EquipmentDAO;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.DeviceService;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.init.service.FactoryModelService;
import com.sw.mes.base.factory.utils.PageUtils;
import com.sw.mes.base.factory.utils.excel.ReadExcel;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.utils.RequestPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 设备服务
 */
@Service
@Transactional
public class EquipmentServiceImpl extends BaseServiceImpl<Equipment> implements  EquipmentService{
    /**
     * Set only through setDao, not injected directly, so it holds the same DAO instance the base
     * class receives.
     */
    EquipmentDAO equipmentDAO;
    @Autowired
    private DeviceService deviceService;
    @Autowired
    private FactoryModelService factoryModelService;
    @Autowired
    public void setDao(EquipmentDAO dao) {
        super.setBaseDao(dao);
        this.equipmentDAO = dao;
    }

    @Override
    public Equipment get(Long id) {
        Optional<Equipment> byId = equipmentDAO.findById(id);
        // Maps a missing id to null instead of an empty Optional, so callers must null-check the
        // result.
        return byId.orElse(null);
    }

    @Override
    public void saveOrUpdate(Equipment equipment) {
        // Spring Data save persists an entity it considers new and merges one it does not, so a
        // single call covers both insert and update.
        equipmentDAO.save(equipment);
    }

    @Override
    public void delete(Long id) {
        equipmentDAO.deleteById(id);
    }

    @Override
    public List<Equipment> findAll(RequestPage page) {
        // Writes the total row count back into the caller's RequestPage, which is how paging
        // callers learn the total; only the current page's rows are returned.
        Page<Equipment> springDataPage = equipmentDAO.findAll(PageUtils.createPageable(page));
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Equipment> findAll(Specification<Equipment> specification) {
        return equipmentDAO.findAll(specification);
    }

    @Override
    public List<Equipment> findByExample(Specification<Equipment> specification, RequestPage requestPage){
        // Same paging contract as findAll(RequestPage), filtered by the specification: the
        // argument is mutated with the total.
        Page<Equipment> springDataPage = equipmentDAO.findAll(specification, PageUtils.createPageable(requestPage));
        requestPage.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Equipment> findByDeviceId(Long deviceId) {
        return equipmentDAO.findByDeviceId(deviceId);
    }

    @Override
    public List<String> findSeries(Long deviceId) {
        return equipmentDAO.findSeries(deviceId);
    }

    @Override
    public List<String> findSeries() {
        return equipmentDAO.findSeries();
    }

    @Override
    public List<String> findSeriesByCategory(String category) {
        return equipmentDAO.findSeriesByCategory(category);
    }

    @Override
    public List<Equipment> findBySeries(String series,Long deviceId) {
        // A null deviceId drops the device filter and searches by series alone.
        if(deviceId == null){
            return equipmentDAO.findBySeries(series);
        }else{
            return equipmentDAO.findBySeries(series,deviceId);
        }
    }

    @Override
    public Equipment findByCode(String equipCode) {
        List<Equipment> equipmentList = equipmentDAO.findByCodeOrderByIdDESC(equipCode);
        // An empty or null list yields null; when several rows share the code, only the first row
        // of the DAO result is returned.
        if (equipmentList != null && equipmentList.size() > 0) {
            return equipmentList.get(0);
        }
        return null;
    }

    @Override
    public String readExcelFile(MultipartFile multipartFile, EquipmentService equipmentService) {
        // 获取工具类读取Excel文档
        List<Equipment> equipmentList = null;
        // ReadExcel gets the caller-supplied service and this class's DeviceService; a null or
        // empty result means nothing is saved and the failure message is returned.
        equipmentList = ReadExcel.getExcelInfo(multipartFile,equipmentService,deviceService);
        if(equipmentList == null ||equipmentList.isEmpty()){
            return "设备上传失败";
        } else {
            // All parsed rows are saved in one call inside this method's transaction, so a failure
            // on any row rolls back the whole upload.
            equipmentDAO.saveAll(equipmentList);
            Map<String, Object> map = new HashMap<>();
            return "设备上传成功";
        }
    }

    @Override
    public void saveOrUpdate(List<Equipment> equipList) {
        equipmentDAO.saveAll(equipList);
    }

    @Override
    public List<String> findByStation(String station) {
        return equipmentDAO.findByStation(station);
    }
    @Override
    public List<Equipment> findByExampleSort(Specification<Equipment> specification, Sort code) {
        // A null Sort falls back to the unsorted query rather than passing null to the DAO.
        if(code == null){
           return equipmentDAO.findAll(specification);
        }
        return equipmentDAO.findAll(specification,code);
    }

    @Override
    public List<String> findCodeByDeviceIdIn(List<String> deviceIds) {
        return equipmentDAO.findCodeByDeviceIdIn(deviceIds);
    }

    @Override
    public List<String> findStations() {
        return equipmentDAO.findStations();
    }

    @Override
    public List<String> findBySeries(String series) {
        return equipmentDAO.findCodeBySeries(series);
    }

    @Override
    public List<String> getArea(String series) {
        return equipmentDAO.getArea(series);
    }

    @Override
    public List<String> findAllCode() {
        return equipmentDAO.findAllCode();
    }

    @Override
    public List<Map<String, Object>> findCodeByDeviceIdInGroupByStation(List<Long> lis) {
        return equipmentDAO.findCodeByDeviceIdInGroupByStation(lis);
    }
    @Override
    public List<Map<String, Object>> findCodeByDeviceIdInGroupBySeries(List<Long> lis) {
        return equipmentDAO.findCodeByDeviceIdInGroupBySeries(lis);
    }
    @Override
    public List<Map<String, Object>> findSeries(List<Long> deviceIds) {
        return equipmentDAO.findSeries(deviceIds);
    }
    @Override
    public List<Map<String, Object>> findStations(List<Long> deviceIds) {
        return equipmentDAO.findStations(deviceIds);
    }

    @Override
    public List<String> findBySeries(List<String> series) {
        return equipmentDAO.findBySeries(series);
    }

    @Override
    public List<String> findByStations(List<String> strings) {
        return equipmentDAO.findByStations(strings);
    }

    @Override
    public List<String> findSeriesList(List<Long> deviceIds) {
        return equipmentDAO.findSeriesList(deviceIds);
    }

    @Override
    public List<Map<String, Object>> findAllSeries() {
        return equipmentDAO.findAllSeries();
    }

    @Override
    public List<String> findByArea(String area) {
        return equipmentDAO.findByArea(area);
    }

    @Override
    public List<Equipment> getListByDeviceName(String deviceName) {
        return equipmentDAO.getListByDeviceName(deviceName);
    }

    @Override
    public List<Equipment> findBySeriesAndDeviveTypeId(String series,Integer deviceTypeId) {
        // Builds the query from the two optional arguments, which the anonymous class captures;
        // absent arguments add no predicate.
        Specification<Equipment> specification = new Specification<Equipment>() {
            @Override
            public Predicate toPredicate(Root<Equipment> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> predicates = new ArrayList<Predicate>();
                if(!StringUtils.isEmpty(series)) {
                    // The pattern is "%" plus series, so it matches values that end with series:
                    // "A1" matches "XA1" but not "A1X".
                    predicates.add(criteriaBuilder.like(root.get("series"), "%" + series));
                }
                if(deviceTypeId!=null) {
                    // deviceTypeId is compared against the entity's deviceId attribute.
                    predicates.add(criteriaBuilder.equal(root.get("deviceId"), deviceTypeId));
                }
                // The predicates are joined with AND; when both arguments are absent, JPA's and()
                // over an empty array is true and every row matches.
                return criteriaBuilder.and(predicates.toArray(new Predicate[predicates.size()]));
            }
        };
        return equipmentDAO.findAll(specification);
    }

    @Override
    public Equipment findByName(String name) {
        return equipmentDAO.findByName(name);
    }

    @Override
    public Equipment findByCodeAndIdNot(String code, Long id) {
        return equipmentDAO.findByCodeAndIdNot(code,id);
    }

    @Override
    public Equipment findByNameAndIdNot(String name, Long id) {
        return equipmentDAO.findByNameAndIdNot(name,id);
    }

    @Override
    public List<Equipment> findByDeviceCategory(Integer deviceCategory) {
        // This overload always restricts to enableState true; the two-argument version lets the
        // caller choose.
        return equipmentDAO.findByDeviceCategoryAndEnableState(deviceCategory, true);
    }

    @Override
    public List<Equipment> findByDeviceCategory(Integer deviceCategory, Boolean enableState) {
        return equipmentDAO.findByDeviceCategoryAndEnableState(deviceCategory, enableState);
    }

    @Override
    public List<Equipment> findByDeviceCategoryList(Integer integer) {
        return equipmentDAO.findByDeviceCategory(integer);
    }

    @Override
    public List<Equipment> getLjSeriesDevices() {
        // Passes the key of a DeviceCategory constant, so the category is fixed here, not chosen
        // by the caller.
        return equipmentDAO.getLjSeriesDevices(EnumValuesFactory.DeviceCategory.单晶炉.getKey());
    }

    @Override
    public List<Equipment> getFbSeriesDevices() {
        return equipmentDAO.getFbSeriesDevices(EnumValuesFactory.DeviceCategory.开方机.getKey());
    }

    @Override
    public List<String> getSeriesByArea(String area) {
        return equipmentDAO.getSeriesByArea(area);
    }

    @Override
    public List<String> getSeriesByAndCategoryAndArea(String category, String area) {
        // A null, empty or whitespace-only area selects the category-only query.
        if(!StringUtils.isBlank(area))
            return equipmentDAO.getSeriesByAndCategoryAndArea(category, area);
        return equipmentDAO.getSeriesByAndCategoryAndArea(category);
    }

    @Override
    public List<Equipment> getCodeByAndCategory(String category) {
        return equipmentDAO.getCodeByAndCategory(category);
    }

    @Override
    public Long getTotalEquipmentNum(String typeName) {
        // Turns a non-blank type name into a prefix pattern, e.g. "CZ" becomes "CZ%"; a blank or
        // null name reaches the DAO unchanged.
        if(org.apache.commons.lang3.StringUtils.isNotBlank(typeName)){
            typeName+="%";
        }
        return equipmentDAO.getTotalEquipmentNum(typeName);
    }

    @Override
    public Long getTotalEquipmentStartUpNum(String typeName) {
        // Same prefix rule as getTotalEquipmentNum.
        if(org.apache.commons.lang3.StringUtils.isNotBlank(typeName)){
            typeName+="%";
        }
        return equipmentDAO.getTotalEquipmentStartUpNum(typeName);
    }

    @Override
    public List<Equipment> findByDeviceIdAndStatus(Integer deviceId, Integer status) {
        return equipmentDAO.findByDeviceIdAndStatus(deviceId,status);
    }

    @Override
    public List<String> findByDeviceIdAndArea(Integer deviceId, String area) {
        return equipmentDAO.findByDeviceIdAndArea(deviceId,area);
    }

    @Override
    public List<Equipment> getEveryStepNumber(String area, String startTime, String endTime) {
        return equipmentDAO.getEveryStepNumber(area,startTime,endTime);
    }

    @Override
    public List<Equipment> findByModelId(Integer modelId , Integer deviceId) {
        return equipmentDAO.findByModelId(modelId , deviceId);
    }

    @Override
    public List<Equipment> findEquipmentByModelId(List<Integer> modelIds, Boolean flag, String category) {
        return equipmentDAO.findEquipmentByModelId(modelIds,flag,category);
    }

    @Override
    public List<Equipment> findByFactoryCodeAndCategory(String factoryCode, String category) {
        // factoryModelIds collects every visited node; searchList is the queue of nodes whose
        // children are still to be fetched.
        List<Integer> factoryModelIds = new ArrayList<>();
        LinkedList<Integer> searchList = new LinkedList<>();
        FactoryModel factoryModel = factoryModelService.findByCode(factoryCode);
        // An unknown factory code returns null, not an empty list.
        if(factoryModel == null) {
            return null;
        }
        factoryModelIds.add(factoryModel.getId());
        searchList.add(factoryModel.getId());
        int floor = 1;
        // Breadth-first walk: fetch the head's child ids, add them to both lists, then drop the
        // head. With root 1 having children 2 and 3, and 2 having child 4, the ids end as [1, 2,
        // 3, 4]. floor caps the walk at 100000 iterations.
        while(searchList.size()>0 && floor<=100000) {
            List<Integer> modelIds = factoryModelService.findIdsByParentId(searchList.getFirst());
            factoryModelIds.addAll(modelIds);
            searchList.addAll(modelIds);
            searchList.removeFirst();
            floor++;
        }

        //设备去重
        Map<Long,Equipment> devices = new HashMap<>();
        //通过组织集合查找此组织下的设备
        for(Integer factoryModelId: factoryModelIds) {
            // Runs one DAO query per collected node, filtered by category.
            List<Equipment> equipmentList = equipmentDAO.findByModelIdAndCategory(factoryModelId,category);
            for(Equipment equipment: equipmentList) {
                // Equipment found under more than one node is kept once, at its first occurrence.
                if(devices.get(equipment.getId())!=null) {
                    continue;
                }
                devices.put(equipment.getId(),equipment);
            }
        }
        // HashMap values are in no defined order, so callers must not rely on the order of the
        // result.
        return new ArrayList<>(devices.values());
    }

    @Override
    public List<Equipment> findByDeviceId(Integer deviceId) {
        return equipmentDAO.findByDeviceId(deviceId);
    }

    @Override
    public void deleteBatch(List<Equipment> equipmentList) {
        // Spring Data's deleteInBatch removes the given entities with one query rather than one
        // delete per entity.
        equipmentDAO.deleteInBatch(equipmentList);
    }
}
