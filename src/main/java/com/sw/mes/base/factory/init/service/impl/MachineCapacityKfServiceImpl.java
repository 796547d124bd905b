/*
 * Handles capacity records for machines, passing most calls to MachineCapacityKfDao. Beyond plain
 * delegation, it turns the equipment code into a contains pattern for the board and page queries.
 * It also fixes the device category from DeviceCategory constants for the free-capacity and device
 * queries, and converts a page of row maps into a ResponsePage of DTOs.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.init.dao.MachineCapacityKfDao;
import com.sw.mes.base.factory.init.dto.MachineCapacityKf.MachineCapacityKfDto;
import com.sw.mes.base.factory.init.entity.MachineCapacityKf;
import com.sw.mes.base.factory.init.service.MachineCapacityKfService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.response.ResponsePage;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 开方机产能相关
 */
@Service
@Transactional
public class MachineCapacityKfServiceImpl extends BaseServiceImpl<MachineCapacityKf> implements MachineCapacityKfService {
    /**
     * Assigned in setDao, which also hands the same DAO to BaseServiceImpl.
     */
    MachineCapacityKfDao dao;

    @Autowired
    public void setDao(MachineCapacityKfDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public MachineCapacityKf findByEquipmentId(Long equipmentId) {
        return dao.findByEquipmentId(equipmentId);
    }

    @Override
    public Page<MachineCapacityKf> getBulletinBoardData(String category, String area, String series, String code, Pageable pageable) {
        // Wraps code in "%" on both sides for a contains match: "A1" becomes "%A1%" and also
        // matches "XA1Y".
        return dao.getBulletinBoardData(category, area, series, "%"+code+'%', pageable);
    }

    /**
     * 开方机综合看板分页列表
     * @param category 设备类别
     * @param area 区域
     * @param series 系列
     * @param code 设备编号
     * @param pageable
     * @return
     */
    @Override
    public Page<MachineCapacityKf> getPageList(String category, String area, String series, String code, Pageable pageable) {
        // Same contains pattern for code as getBulletinBoardData.
        return dao.getPageList(category, area, series, "%"+code+'%', pageable);
    }

    @Override
    public Page<MachineCapacityKf> getPageListForWaterLineManage(String conductionType, String specification, String dopant, String productType, String sideLengthRange, String ybProductGrade, Pageable pageable) {
        return dao.getPageListForWaterLineManage(conductionType, specification, dopant, productType, sideLengthRange, ybProductGrade, pageable);
    }

    @Override
    public void save(MachineCapacityKf machineCapacityKf) {
        dao.save(machineCapacityKf);
    }

    @Override
    public List<MachineCapacityKf> getJdFreeDevice(String conductionType, String specification, String sideLengthRange) {
        return dao.getJdFreeDevice(conductionType,specification,sideLengthRange);
    }

    @Override
    public List<MachineCapacityKf> getKfFreeDevice(String conductionType, String specification, String sticksCount, String resistivity) {
        return dao.getKfFreeDevice(conductionType, specification,sticksCount,resistivity);
    }

    @Override
    public ResponsePage<MachineCapacityKfDto> freeKfMachineCapacity(String area, Pageable pageable) {
        // The category is fixed to the DeviceCategory constant's key; only area and paging come
        // from the caller.
        Page<Map<String,Object>> apge = dao.freeKfMachineCapacity(EnumValuesFactory.DeviceCategory.开方机.getKey(),area,pageable);
        // Converts each row map to a DTO through a JSON round trip, so the column aliases must
        // match the DTO's property names.
        List<MachineCapacityKfDto> dtos= JSON.parseArray(JSON.toJSONString(apge.getContent()), MachineCapacityKfDto.class);
        // Pairs the converted page content with the query's total element count, not the size of
        // this page.
        return new ResponsePage<MachineCapacityKfDto>(dtos, apge.getTotalElements());
    }

    @Override
    public MachineCapacityKf getSpecificationByEquipNo(String category, String equipmentCode) {
        return dao.getSpecificationByEquipNo(category, equipmentCode);
    }

    @Override
    public MachineCapacityKf findTopeByEquipment_code(String equipmentNo) {
        return dao.findTopeByEquipment_code(equipmentNo);
    }

    @Override
    public List<MachineCapacityKf> getKfDevice(String conductiveType, String productTypeSecond, String dopant, String productLevel, String productType, String sideLengthRange, String resistanceLevel) {
        // Fixes the category to one DeviceCategory constant's key and passes the seven filters
        // through in order.
        return dao.getKfDevice(EnumValuesFactory.DeviceCategory.开方机.getKey(),conductiveType,productTypeSecond,dopant,productLevel,productType,sideLengthRange,resistanceLevel);

    }

    @Override
    public List<MachineCapacityKf> getMdDevice(String conductiveType, String productTypeSecond, String dopant, String productLevel, String productType, String sideLengthRange, String resistanceLevel) {
        // Reuses the DAO's getKfDevice query with a different DeviceCategory key, so both methods
        // share the same filter logic and differ only in category.
        return dao.getKfDevice(EnumValuesFactory.DeviceCategory.磨倒机.getKey(),conductiveType,productTypeSecond,dopant,productLevel,productType,sideLengthRange,resistanceLevel);

    }

}
