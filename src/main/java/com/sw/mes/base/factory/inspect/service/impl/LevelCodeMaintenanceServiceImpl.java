/*
 * Stores and updates level-code material records through a DAO that is registered as the base DAO
 * of the inherited generic service and also kept locally for a custom query. A batch save maps
 * each material DTO to a new record and stamps it with the batch's level code, status and optional
 * product level, plus the creator and one shared creation time, then saves the list in a single
 * call. A batch operation walks a list of ids: it deletes each record when the operation status is
 * 2 and otherwise writes that status with update stamps. Under the class-level transaction, a
 * runtime exception on any id rolls back the earlier changes in that call.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.LevelCodeMaintenanceDao;
import com.sw.mes.base.factory.inspect.dto.BatchOperateInfoDto;
import com.sw.mes.base.factory.inspect.dto.LevelCodeMaintenanceBatchDto;
import com.sw.mes.base.factory.inspect.dto.LevelCodeMaterialDto;
import com.sw.mes.base.factory.inspect.entity.LevelCodeMaintenance;
import com.sw.mes.base.factory.inspect.service.LevelCodeMaintenanceService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional
public class LevelCodeMaintenanceServiceImpl extends BaseServiceImpl<LevelCodeMaintenance> implements LevelCodeMaintenanceService {
    /**
     * Assigned by setDao and used only for the query the generic base service lacks.
     */
    LevelCodeMaintenanceDao dao;
    @Autowired
    private ModelMapper modelMapper;

    /**
     * Hands the DAO to the base class so the inherited get, delete, save and saveOrUpdate calls
     * act on this entity's table.
     */
    @Autowired
    public void setDao(LevelCodeMaintenanceDao dao) {
        super.setBaseDao(dao);
        this.dao=dao;
    }

    @Override
    public Integer batchSaveLevelCodeMaintenance(LevelCodeMaintenanceBatchDto levelCodeMaintenanceBatchDto) {
        List<LevelCodeMaterialDto> levelCodeMaterialDtoList = levelCodeMaintenanceBatchDto.getLevelCodeMaterialDtoList();
        // A null or empty list throws instead of returning 0.
        if(CollectionUtils.isEmpty(levelCodeMaterialDtoList)){
            throw new RuntimeException("等级码物料集合为空！");
        }
        // Taken once before the loop, so every record in one batch shares the same creation time.
        Date date = new Date();
        List<LevelCodeMaintenance> batchSaveInfo = new ArrayList<>();
        for (LevelCodeMaterialDto levelCodeMaterialDto : levelCodeMaterialDtoList) {
            LevelCodeMaintenance levelCodeMaintenance = modelMapper.map(levelCodeMaterialDto, LevelCodeMaintenance.class);
            levelCodeMaintenance.setDeleteFlag(0);
            // A blank batch product level leaves whatever the mapper copied from the material DTO.
            if(StringUtils.isNotBlank(levelCodeMaintenanceBatchDto.getProductLevel())){
                levelCodeMaintenance.setProductLevel(levelCodeMaintenanceBatchDto.getProductLevel());
            }
            levelCodeMaintenance.setGmtCreate(date);
            levelCodeMaintenance.setUserCreate(BaseContextHandler.getUsername());
            levelCodeMaintenance.setLevelCode(levelCodeMaintenanceBatchDto.getLevelCode());
            levelCodeMaintenance.setStatus(levelCodeMaintenanceBatchDto.getStatus());
            batchSaveInfo.add(levelCodeMaintenance);
        }
        if(batchSaveInfo.size() != 0){
            this.saveAll(batchSaveInfo);
        }
        // Equals the number of material entries given, because each entry yields exactly one
        // record.
        return batchSaveInfo.size();
    }

    @Override
    public void batchOperateLevelCodeMaintenance(BatchOperateInfoDto levelCodeMaintenanceBatchDto) {
        if(CollectionUtils.isEmpty(levelCodeMaintenanceBatchDto.getIdList())){
            throw new RuntimeException("等级码物料Id集合为空！");
        }
        Date date = new Date();
        for (Integer id : levelCodeMaintenanceBatchDto.getIdList()) {
            // A missing id throws, and the transaction then undoes deletes and updates already
            // made for earlier ids in the list.
            LevelCodeMaintenance levelCodeMaintenance = this.get(id);
            if(null == levelCodeMaintenance){
                throw new RuntimeException("原等级码物料不存在！");
            }
            // Operate status 2 removes the record and skips the update stamps entirely.
            if(levelCodeMaintenanceBatchDto.getOperateStatus() == 2){
                this.delete(id);
                continue;
            }
            levelCodeMaintenance.setGmtUpdate(date);
            levelCodeMaintenance.setUserUpdate(BaseContextHandler.getUsername());
            levelCodeMaintenance.setGmtUpdate(new Date());
            // Any other operate status value is stored directly as the record's status.
            levelCodeMaintenance.setStatus(levelCodeMaintenanceBatchDto.getOperateStatus());
            this.saveOrUpdate(levelCodeMaintenance);
        }
    }

    @Override
    public List<String> findByLevelCodeAndModelAndSpecificationAndProductLevel(String levelCode, String mode, String specification, String productLevel) {
        return dao.findByLevelCodeAndModelAndSpecificationAndProductLevel(levelCode, mode, specification, productLevel);
    }
}
