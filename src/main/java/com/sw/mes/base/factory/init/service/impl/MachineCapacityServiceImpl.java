/*
 * Reads and writes per-equipment capacity records. The list queries turn DAO row maps into
 * MachineCapacityDto through a fastjson round trip, and two of them enrich each row with a
 * workshop name or remote product data. batchCreate and batchUpdate look up a shared
 * MachineCapacityInfo master record by conduction type, specification, dopant and name, and map
 * the request into a MachineCapacity through ModelMapper. When takeEffectTime is 1 the change is
 * stored as JSON in capacityInfoNext; otherwise it is applied at once. Writes go through the
 * injected MachineCapacityService bean, and the class-level transaction rolls back a whole batch
 * when a RuntimeException is thrown.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.factory.init.dao.MachineCapacityDao;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityBatchCDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityDto;
import com.sw.mes.base.factory.init.dto.MachineCapacity.MachineCapacityUDto;
import com.sw.mes.base.factory.init.dto.MachineCapacityCountDto;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.entity.MachineCapacity;
import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.init.service.FactoryModelService;
import com.sw.mes.base.factory.init.service.MachineCapacityInfoService;
import com.sw.mes.base.factory.init.service.MachineCapacityService;
import com.sw.mes.core.api.system.YbFeignClients;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultCode;
import com.sw.mes.core.utils.BeanUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.modelmapper.ModelMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MachineCapacityServiceImpl extends BaseServiceImpl<MachineCapacity> implements MachineCapacityService {
    /**
     * Set only through setDao, which also gives the same DAO to BaseServiceImpl, so the inherited
     * get, saveOrUpdate and saveAll use it.
     */
    MachineCapacityDao dao;

    @Autowired
    YbFeignClients ybFeignClients;

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private EquipmentService equipmentService;
    /**
     * A reference to this service obtained from Spring; batchCreate and batchUpdate call
     * findByEquipmentId, get and saveOrUpdate through it rather than through this.
     */
    @Autowired
    private MachineCapacityService machineCapacityService;
    @Autowired
    private MachineCapacityInfoService machineCapacityInfoService;
    @Autowired
    private FactoryModelService factoryModelService;

    @Autowired
    public void setDao(MachineCapacityDao dao) {
        //同时设置基类的dao
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public MachineCapacity findByEquipmentId(Long deviceId) {
        // batchCreate uses the result to choose between updating the existing row and inserting a
        // new one; null means the equipment has no capacity row yet.
        return dao.findByEquipmentId(deviceId);
    }

    /**
     * 获取设备产能信息列表
     *
     * @param pageable
     * @return
     */
    @Override
    public ResponsePage<MachineCapacityDto> getPageList(String category, String area, String series, String code, Pageable pageable) {
        // The code filter is wrapped in % on both sides, so code "A12" becomes "%A12%" and matches
        // any code containing it.
        Page<Map<String, Object>> apge = dao.getPageList(category, area, series, "%" + code + '%', pageable);
        // Each row map is serialized to JSON and parsed back, so map keys bind to
        // MachineCapacityDto properties by name, and keys with no matching property are dropped.
        List<MachineCapacityDto> dtos = JSON.parseArray(JSON.toJSONString(apge.getContent()), MachineCapacityDto.class);
        // The total comes from the DAO page, not from the list size, so the caller sees the full
        // match count across all pages.
        return new ResponsePage(dtos, apge.getTotalElements());
    }

    @Override
    public ResponsePage<MachineCapacityDto> getPageList1(String category, String area, String series, String code,
                                                         String rdonlylogo, Integer rdlogo, Pageable pageable) {
        Page<Map<String, Object>> apge = dao.getPageList1(category, area, series, "%" + code + '%', rdonlylogo, rdlogo, pageable);
        List<MachineCapacityDto> dtos = JSON.parseArray(JSON.toJSONString(apge.getContent()), MachineCapacityDto.class);
        for (MachineCapacityDto dto : dtos) {
            // Each row costs one equipment lookup and one factory-model lookup, so the work grows
            // with page size.
            Equipment equipment = equipmentService.get(dto.getEquipmentId());
            // Finds the factory model with type key "2" for the equipment's factory-model id; rows
            // for which none is found keep their workshop unset.
            FactoryModel factoryModel = factoryModelService.findByChildIdAndTypeKey(equipment.getFactoryModel().getId(), "2");
            if (factoryModel != null) {
                dto.setEquipmentWorkShop(factoryModel.getName());
            }
        }
        return new ResponsePage(dtos, apge.getTotalElements());
    }

    @Override
    public ResponsePage<MachineCapacityDto> getBulletinBoardData(String category, String area, String series, String code, Pageable pageable) {
        Page<Map<String, Object>> apge = dao.getBulletinBoardData(category, area, series, "%" + code + '%', pageable);
        List<MachineCapacityDto> dtos = JSON.parseArray(JSON.toJSONString(apge.getContent()), MachineCapacityDto.class);
        for (MachineCapacityDto machineCapacityDto : dtos) {
            // Rows are classified in order: a non-empty rdonlylogo wins over the counts. Otherwise
            // usedCount >= ratedCount gives 量产, and anything else, including a missing count,
            // gives 在建. For example, with rdonlylogo null, usedCount 8 and ratedCount 8 give 量产,
            // while usedCount 7 gives 在建.
            if (machineCapacityDto.getRdonlylogo() != null && !machineCapacityDto.getRdonlylogo().equals("")) {
                machineCapacityDto.setEquipmentType("研发");
                machineCapacityDto.setEquipmentTypeColor("#ccff66");
            } else if (machineCapacityDto.getUsedCount() != null && machineCapacityDto.getRatedCount() != null && machineCapacityDto.getUsedCount() >= machineCapacityDto.getRatedCount()) {
                machineCapacityDto.setEquipmentType("量产");
                machineCapacityDto.setEquipmentTypeColor("#00cc00");
            } else {
                machineCapacityDto.setEquipmentType("在建");
                machineCapacityDto.setEquipmentTypeColor("#00ffff");
            }

            // One remote query per row, keyed by equipment code; a null data payload leaves the
            // four capacityInfo…1 fields unset.
            Result query = ybFeignClients.query(machineCapacityDto.getEquipmentCode());
            if (null != query.getData()) {
                // The payload is turned into a string and parsed again so fastjson can read it as
                // a JSONObject with a nested capacityInfo object.
                String s = query.getData().toString();
                JSONObject jsonObject = JSON.parseObject(s);
                //产品型号
                machineCapacityDto.setCapacityInfoProductRank1(jsonObject.getString("productType"));
                //产品信息：导电类型、产品规格、掺杂剂
                JSONObject capacityInfo = jsonObject.getJSONObject("capacityInfo");
                String conductionType = capacityInfo.getString("conductionType");
                String specification = capacityInfo.getString("specification");
                String dopant = capacityInfo.getString("dopant");
                machineCapacityDto.setCapacityInfoConductionType1(conductionType);
                machineCapacityDto.setCapacityInfoDopant1(dopant);
                machineCapacityDto.setCapacityInfoSpecification1(specification);
            }
        }
        return new ResponsePage(dtos, apge.getTotalElements());
    }


    /**
     * 获取空闲设备
     *
     * @param pageable
     * @return
     */
    @Override
    public ResponsePage<MachineCapacityDto> freeMachineCapacity(String area, Pageable pageable) {
        // Always restricted to the 单晶炉 device category key; only the area and the paging vary
        // between calls.
        Page<Map<String, Object>> apge = dao.freeMachineCapacity(EnumValuesFactory.DeviceCategory.单晶炉.getKey(), area, pageable);
        List<MachineCapacityDto> dtos = JSON.parseArray(JSON.toJSONString(apge.getContent()), MachineCapacityDto.class);
        return new ResponsePage(dtos, apge.getTotalElements());
    }

    /**
     * 获取单晶炉系列设备信息
     *
     * @return
     */
    @Override
    public List<MachineCapacity> getLjSeriesDevicesA(Integer machineCapacityId) {
        // Uses the same category key as getLjSeriesDevicesB; the two differ only in which DAO
        // query they call.
        return dao.getLjSeriesDevicesA(EnumValuesFactory.DeviceCategory.单晶炉.getKey(), machineCapacityId);
    }

    /**
     * 获取单晶炉系列设备信息
     *
     * @return
     */
    @Override
    public List<MachineCapacity> getLjSeriesDevicesB(Integer machineCapacityId) {
        return dao.getLjSeriesDevicesB(EnumValuesFactory.DeviceCategory.单晶炉.getKey(), machineCapacityId);
    }


    /**
     * 按类别获取设备信息
     *
     * @return
     */
    @Override
    public String getEquipmentInfo(String category) {
        List<Map<String, Object>> equipmentInfo = dao.getEquipmentInfo(category);
        // Returns the rows as a JSON array string rather than as typed objects.
        String jsonString = JSON.toJSONString(equipmentInfo);
        return jsonString;
    }

    /**
     * 获取设备条数
     *
     * @param category
     * @param area
     * @param series
     * @param code
     * @return
     */
    @Override
    public Integer getBulletinBoardDataCount(String category, String area, String series, String code, String conductionType, String specification, String productType, String dopant) {
        // The wrapped code pattern is passed last here, after the four product filters, unlike its
        // place in this method's parameters.
        Map<String, Object> map = dao.getBulletinBoardDataCount(category, area, series, conductionType, specification, productType, dopant, "%" + code + '%');
        // The DAO row must contain an equipmentCount entry; its toString is parsed, so a Long 42
        // becomes 42.
        return Integer.parseInt(map.get("equipmentCount").toString());
    }
    /**
     * 批量新增设备产能信息
     *
     * @param machineCapacityBatchCDto
     */
    @Override
    public void batchCreate(MachineCapacityBatchCDto machineCapacityBatchCDto) {
        MachineCapacityDto machineCapacityDto = new MachineCapacityDto();
        // Copying by matching property names gives one DTO that is mapped again for every
        // equipment in the batch.
        BeanUtils.copyProperties(machineCapacityBatchCDto, machineCapacityDto);
        //查询产能信息主档数据
        MachineCapacityInfo capacityInfo = machineCapacityInfoService.getMachineCapacityInfoJk(machineCapacityBatchCDto.getCapacityInfoConductionType(),
                machineCapacityBatchCDto.getCapacityInfoSpecification(),
                machineCapacityBatchCDto.getCapacityInfoDopant(),
                machineCapacityBatchCDto.getSimpleName());
        // The capacity info record is looked up once, before this loop, and shared by every
        // equipment. Null ids and ids without an Equipment are skipped silently, so for ids [1,
        // null, 99] with no equipment 99, only equipment 1 is written.
        for (Long equipmentId : machineCapacityBatchCDto.getEquipmentIds()) {
            if (equipmentId == null)
                continue;
            Equipment equipment = equipmentService.get(equipmentId);
            if (equipment == null) {
                continue;
            }
            // A fresh entity is mapped in each iteration, so setEquipment and setId for one
            // equipment do not carry over to the next.
            MachineCapacity machineCapacity = fromDto(machineCapacityDto);
            machineCapacity.setCapacityInfo(capacityInfo);
            machineCapacity.setEquipment(equipment);
            machineCapacity.setUpdateTime(new Date());
            machineCapacity.setUpdateUserId(BaseContextHandler.getUserID());
            machineCapacity.setUpdateUserName(BaseContextHandler.getUsername());
            //获取设备产能信息
            MachineCapacity currCapacity = machineCapacityService.findByEquipmentId(equipmentId);
            if (currCapacity != null) {
                // The new entity takes the existing row's id, so even its deferred JSON form
                // describes that same row.
                machineCapacity.setId(currCapacity.getId());
                //下次生效
                if (machineCapacityDto.getTakeEffectTime() == 1) {
                    // Deferred mode keeps the current values and stores the whole new entity as
                    // JSON in capacityInfoNext.
                    currCapacity.setCapacityInfoNext(JSON.toJSONString(machineCapacity));
                } else {
                    // Immediate mode copies onto the loaded row every property not returned by
                    // BeanUtil.getIgnoreProperties, then clears any pending deferred change.
                    BeanUtils.copyProperties(machineCapacity, currCapacity, BeanUtil.getIgnoreProperties(machineCapacity, null, null));
                    currCapacity.setCapacityInfoNext(null);
                }
                machineCapacityService.saveOrUpdate(currCapacity);
            } else {
                // New rows get creation audit fields from the request context, and usedCount
                // starts at 0.
                machineCapacity.setCreateTime(new Date());
                machineCapacity.setCreateUserId(BaseContextHandler.getUserID());
                machineCapacity.setCreateUserName(BaseContextHandler.getUsername());
                //默认值为0
                machineCapacity.setUsedCount(0);
                machineCapacityService.saveOrUpdate(machineCapacity);
            }
        }
    }

    /**
     * 更新设备产能信息
     *
     * @param machineCapacityUDto
     */
    @Override
    public void batchUpdate(MachineCapacityUDto machineCapacityUDto) {
        // Runs in the class transaction, so a RuntimeException for any id also undoes the saves
        // already made for earlier ids in the same call.
        for (Integer id : machineCapacityUDto.getIds()) {
            //获取原实体
            MachineCapacity entity = machineCapacityService.get(id);
            if (entity == null) {
                throw new RuntimeException("id: " + id + " 原数据不存在！");
            }
            // The request's equipment id is cleared before the DTO is copied and mapped, so the
            // mapped entity gets no equipment id from the request. The capacity info lookup that
            // follows runs again for every id with the same arguments.
            machineCapacityUDto.setEquipmentId(null);
            //查询产能信息主档数据
            MachineCapacityInfo capacityInfo = machineCapacityInfoService.getMachineCapacityInfoJk(machineCapacityUDto.getCapacityInfoConductionType(),
                    machineCapacityUDto.getCapacityInfoSpecification(),
                    machineCapacityUDto.getCapacityInfoDopant(),
                    machineCapacityUDto.getCapacityInfoSimpleName());
            MachineCapacityDto machineCapacityDto = new MachineCapacityDto();
            BeanUtils.copyProperties(machineCapacityUDto, machineCapacityDto);
            MachineCapacity entityfromFto = fromDto(machineCapacityDto);
            entityfromFto.setCapacityInfo(capacityInfo);
            // Audit fields are set on the loaded entity in both branches.
            entity.setUpdateTime(new Date());
            entity.setUpdateUserId(BaseContextHandler.getUserID());
            entity.setUpdateUserName(BaseContextHandler.getUsername());
            //下次生效
            if (machineCapacityDto.getTakeEffectTime() == 1) {
                //排程额定产能 和 已用额定产能 立刻更新，不受下次生效影响
                entity.setRatedCount(entityfromFto.getRatedCount());
                entity.setUsedCount(entityfromFto.getUsedCount());
                // Apart from the two counts, the mapped entity, including its capacity info, waits
                // as JSON in capacityInfoNext.
                entity.setCapacityInfoNext(JSON.toJSONString(entityfromFto));
            } else {
                // Immediate mode copies the mapped values onto the loaded entity, except the
                // properties BeanUtil.getIgnoreProperties returns, and drops any pending deferred
                // change.
                BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
                entity.setCapacityInfoNext(null);
            }
            machineCapacityService.saveOrUpdate(entity);
            // Only immediate updates notify the scheduling service; deferred updates skip this
            // call.
            if (machineCapacityDto.getTakeEffectTime() != 1){
                //立即生效时通知排程更新设备产能
                Result result = ybFeignClients.updateMachineCapacity(entity.getId());
                // A non-success code throws after the row has already been saved, so the
                // transaction rollback also undoes this save.
                if (result.getCode()!= ResultCode.SUCCESS.getCode()){
                    throw new RuntimeException("排程转产品异常："+result.getMessage());
                }
            }
        }
    }

    /**
     * 获取设备数量统计
     *
     * @param category
     * @param area
     * @param series
     * @param code
     * @return
     */
    @Override
    public List<MachineCapacityCountDto> getBulletinBoardDataCount(String category, String area, String series, String code) {
        // This overload returns the DAO's count rows as MachineCapacityCountDto by matching keys
        // to property names.
        List<Map<String, Object>> list = dao.getBulletinBoardDataCount(category, area, series, "%" + code + '%');
        List<MachineCapacityCountDto> dtos = JSON.parseArray(JSON.toJSONString(list), MachineCapacityCountDto.class);
        return dtos;
    }

    public MachineCapacity fromDto(MachineCapacityDto dto) {
        // ModelMapper fills matching properties; callers then set capacityInfo (and, in
        // batchCreate, equipment) on the result themselves.
        return modelMapper.map(dto, MachineCapacity.class);
    }
}
