package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.web.multipart.MultipartFile;

/**
 * 设备服务
 */
public interface EquipmentService extends BaseService<Equipment> {

    /** The equipment with this id, or null. */
    Equipment get(Long id);

    void saveOrUpdate(Equipment equipment);

    void delete(Long id);

    /** One page of all equipment; the total count is written into page. */
    List<Equipment> findAll(RequestPage page);

    List<Equipment> findAll(Specification<Equipment> specification);

    /** One page of the matching equipment; the total count is written into requestPage. */
    List<Equipment> findByExample(Specification<Equipment> specification, RequestPage requestPage);

    List<Equipment> findByDeviceId(Long deviceId);

    List<String> findSeries(Long deviceId);

    List<String> findSeries();

    List<String> findSeriesByCategory(String category);

    /** Equipment of the series, of the device type too when deviceId is not null. */
    List<Equipment> findBySeries(String series, Long deviceId);

    /** The newest equipment with this code, or null. */
    Equipment findByCode(String equipCode);

    /** Imports equipment from an Excel file; answers 设备上传成功 or 设备上传失败. */
    String readExcelFile(MultipartFile multipartFile, EquipmentService equipmentService);

    void saveOrUpdate(List<Equipment> equipList);

    List<String> findByStation(String station);

    @Override
    List<Equipment> findByExampleSort(Specification<Equipment> specification, Sort code);

    List<String> findCodeByDeviceIdIn(List<String> deviceIds);

    List<String> findStations();

    /** The codes of the equipment of the series. */
    List<String> findBySeries(String series);

    List<String> getArea(String series);

    List<String> findAllCode();

    List<Map<String, Object>> findCodeByDeviceIdInGroupByStation(List<Long> lis);

    List<Map<String, Object>> findCodeByDeviceIdInGroupBySeries(List<Long> lis);

    List<Map<String, Object>> findSeries(List<Long> deviceIds);

    List<Map<String, Object>> findStations(List<Long> deviceIds);

    List<String> findBySeries(List<String> series);

    List<String> findByStations(List<String> strings);

    List<String> findSeriesList(List<Long> deviceIds);

    List<Map<String, Object>> findAllSeries();

    List<String> findByArea(String area);

    List<Equipment> getListByDeviceName(String deviceName);

    List<Equipment> findBySeriesAndDeviveTypeId(String series, Integer deviceTypeId);

    Equipment findByName(String name);

    Equipment findByCodeAndIdNot(String code, Long id);

    Equipment findByNameAndIdNot(String name, Long id);

    /** The enabled equipment of the device category. */
    List<Equipment> findByDeviceCategory(Integer deviceCategory);

    List<Equipment> findByDeviceCategory(Integer deviceCategory, Boolean enableState);

    /** All equipment of the device category, enabled or not. */
    List<Equipment> findByDeviceCategoryList(Integer integer);

    /** The enabled 单晶炉 with no production schedule. */
    List<Equipment> getLjSeriesDevices();

    /** The enabled 开方机 with no square-bar production schedule. */
    List<Equipment> getFbSeriesDevices();

    List<String> getSeriesByArea(String area);

    List<String> getSeriesByAndCategoryAndArea(String category, String area);

    List<Equipment> getCodeByAndCategory(String category);

    Long getTotalEquipmentNum(String typeName);

    Long getTotalEquipmentStartUpNum(String typeName);

    List<Equipment> findByDeviceIdAndStatus(Integer deviceId, Integer status);

    List<String> findByDeviceIdAndArea(Integer deviceId, String area);

    List<Equipment> getEveryStepNumber(String area, String startTime, String endTime);

    List<Equipment> findByModelId(Integer modelId, Integer deviceId);

    List<Equipment> findEquipmentByModelId(List<Integer> modelIds, Boolean flag, String category);

    /** Equipment of the category under the factory model with this code and its descendants. */
    List<Equipment> findByFactoryCodeAndCategory(String factoryCode, String category);

    List<Equipment> findByDeviceId(Integer deviceId);

    void deleteBatch(List<Equipment> equipmentList);
}
