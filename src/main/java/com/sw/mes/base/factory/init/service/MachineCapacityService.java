/*
 * Declares the service operations for general equipment capacity records: lookup by equipment id,
 * paged lists wrapped in ResponsePage DTOs, series device lists for a capacity id, a JSON dump per
 * category, bulletin-board counts, and batch create and update from DTOs.
 */
package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityBatchCDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityUDto;
import com.sw.mes.base.factory.init.dto.MachineCapacityCountDto;
import com.sw.mes.base.factory.init.entity.MachineCapacity;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.response.ResponsePage;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 设备加工能力服务
 */
public interface MachineCapacityService extends BaseService<MachineCapacity> {

    MachineCapacity findByEquipmentId(Long deviceId);

    ResponsePage<MachineCapacityDto> getPageList(String category, String area, String series, String code, Pageable pageable);

    /**
     * Takes the same four filters as getPageList, then rdonlylogo and rdlogo, before the Pageable.
     */
    ResponsePage<MachineCapacityDto> getPageList1(String category, String area, String series, String code,
                                                  String rdonlylogo, Integer rdlogo, Pageable pageable);

    ResponsePage<MachineCapacityDto> getBulletinBoardData(String category, String area, String series, String code, Pageable pageable);

    /** One page of the 单晶炉 with no running production schedule, in the area when given. */
    ResponsePage<MachineCapacityDto> freeMachineCapacity(String area, Pageable pageable);

    /**
     * getLjSeriesDevicesA and getLjSeriesDevicesB take a machine capacity id, an Integer, not the
     * Long equipment id of findByEquipmentId.
     */
    List<MachineCapacity> getLjSeriesDevicesA(Integer machineCapacityId);

    List<MachineCapacity> getLjSeriesDevicesB(Integer machineCapacityId);

    /** The equipment of the category with its capacity info, as JSON text. */
    String getEquipmentInfo(String category);

    /**
     * Two overloads share this name: this one adds four product filters and returns one Integer,
     * while the one below returns a list of count DTOs from the four location filters only.
     */
    Integer getBulletinBoardDataCount(String category, String area, String series, String code, String conductionType, String specification, String productType, String dopant);

    void batchCreate(MachineCapacityBatchCDto machineCapacityBatchCDto);

    void batchUpdate(MachineCapacityUDto machineCapacityUDto);

    List<MachineCapacityCountDto> getBulletinBoardDataCount(String category, String area, String series, String code);
}
