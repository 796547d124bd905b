/*
 * Declares the service operations for 开方磨削 equipment capacity records on top of the generic
 * BaseService ones: lookups by equipment id or code, paged lists for the board and for water-line
 * management, and searches for free or matching 开方 and 磨 devices by product attributes.
 */
package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.dto.MachineCapacityKf.MachineCapacityKfDto;
import com.sw.mes.base.factory.init.entity.MachineCapacityKf;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.response.ResponsePage;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 开方磨削设备加工能力服务
 */
public interface MachineCapacityKfService extends BaseService<MachineCapacityKf> {

    /**
     * Looks up by the equipment's numeric id, a Long, unlike the String codes the other lookups
     * take.
     */
    MachineCapacityKf findByEquipmentId(Long equipmentId);

    Page<MachineCapacityKf> getBulletinBoardData(String category, String area, String series, String code, Pageable pageable);

    Page<MachineCapacityKf> getPageList(String category, String area, String series, String code, Pageable pageable);

    /**
     * Filters by product attributes rather than by category, area and series as getPageList does;
     * page size and order come from the Pageable.
     */
    Page<MachineCapacityKf> getPageListForWaterLineManage(String conductionType, String specification, String dopant, String productType, String sideLengthRange, String ybProductGrade, Pageable pageable);

    void save(MachineCapacityKf machineCapacityKf);

    List<MachineCapacityKf> getJdFreeDevice(String conductionType, String specification, String sideLengthRange);

    List<MachineCapacityKf> getKfFreeDevice(String conductionType, String specification, String sticksCount, String resistivity);

    /** One page of the 开方机 with no square-bar production schedule, in the area when given. */
    ResponsePage<MachineCapacityKfDto> freeKfMachineCapacity(String area, Pageable pageable);

    MachineCapacityKf getSpecificationByEquipNo(String category, String equipmentCode);

    MachineCapacityKf findTopeByEquipment_code(String equipmentNo);

    /**
     * getKfDevice and getMdDevice take the same seven product filters in the same order, so a
     * caller can switch between the two searches without reordering arguments.
     */
    List<MachineCapacityKf> getKfDevice(String conductiveType, String productTypeSecond, String dopant, String productLevel, String productType, String sideLengthRange, String resistanceLevel);

    List<MachineCapacityKf> getMdDevice(String conductiveType, String productTypeSecond, String dopant, String productLevel, String productType, String sideLengthRange, String resistanceLevel);
}
