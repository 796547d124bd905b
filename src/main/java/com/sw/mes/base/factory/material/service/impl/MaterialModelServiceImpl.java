/*
 * Manages material models and their property rows, and pushes a summary of each saved model to a
 * store service over a Feign client. Saving runs the inherited save first, so the model has an id.
 * Properties are then replaced wholesale, followed by a best-effort remote sync whose failures
 * never abort the save. The remaining methods are mostly DAO delegates or first-match reducers.
 * The capacity-info method reads extra attributes by key in its own transaction.
 */
package com.sw.mes.base.factory.material.service.impl;

import cc.cczn.matrix.commons.extra.jpa.BaseExtraEntity;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.init.dto.MachineCapacityInfoDataDto;
import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.base.factory.material.dao.MaterialModelDao;
import com.sw.mes.base.factory.material.dao.MaterialModelExtraDao;
import com.sw.mes.base.factory.material.dao.MaterialModelPropertyDao;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.entity.MaterialModelExtra;
import com.sw.mes.base.factory.material.entity.MaterialModelProperty;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.core.api.system.StoreFeignClients;
import com.sw.mes.core.base.BaseServiceForExtraImpl;
import com.sw.mes.core.dto.store.WarehouseMaterialBo;
import com.sw.mes.core.response.Result;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialModelServiceImpl extends BaseServiceForExtraImpl<MaterialModel> implements MaterialModelService {

    MaterialModelDao materialModelDao;
    @Autowired
    MaterialModelExtraDao materialModelExtraDao;
    @Autowired
    MaterialModelPropertyDao propertyDao;
    @Autowired
    StoreFeignClients storeFeignClients;

    @Autowired
    public void setDao(MaterialModelDao materialModelDao) {
        this.materialModelDao = materialModelDao;
        super.setBaseDao(materialModelDao);
    }

    @Override
    public void saveOrUpdate(MaterialModel materialModel) {
        // Must run before the property step because a new model only gets its id from this save.
        super.saveOrUpdate(materialModel);
        // getProperties must not be null, since forEach is called on it directly.
        List<MaterialModelProperty> properties = materialModel.getProperties();
        properties.forEach(p-> p.setMaterialModelId(materialModel.getId()));
        // Deleting every existing property row before saveAll makes the list on the model the
        // complete new set. Rows left out of the list are removed, and a model given an empty list
        // ends with no properties.
        propertyDao.deleteByMaterialModelId(materialModel.getId());
        propertyDao.saveAll(properties);
        // Sync errors are caught and only printed, so a store outage does not undo the local save.
        try {
            syscMaterial(materialModel);
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds a one-element batch carrying the model's id, code and name. The Integer id is widened
     * to long as the store DTO requires. The id is read after the save, so it is non-null when
     * called from saveOrUpdate.
     */
    private void syscMaterial(MaterialModel materialModel) {
        ArrayList<WarehouseMaterialBo> warehouseMaterialBos = new ArrayList<>();
        WarehouseMaterialBo bo = new WarehouseMaterialBo();
        bo.setMaterialId(materialModel.getId().longValue());
        bo.setMaterialCode(materialModel.getCode());
        bo.setMaterialName(materialModel.getName());
        warehouseMaterialBos.add(bo);
        Result result = storeFeignClients.syncMaterial(warehouseMaterialBos);
        System.out.println(JSON.toJSONString(result));
    }

    @Override
    public List<MaterialModel> findAll() {
        return materialModelDao.findAll();
    }

    @Override
    public List<MaterialModel> findAllByDel(Boolean del) {
        return materialModelDao.findAllByDel(del);
    }

    @Override
    public MaterialModel findByCode(String code) {
        List<MaterialModel> modelList = materialModelDao.findModelAndUnitByCode(code);
        // Unlike the other first-match lookups, this one also guards against a null list. With
        // several matches the first one wins, and with none the result is null.
        if (modelList != null && modelList.size() > 0) {
            return modelList.get(0);
        }
        return null;
    }

    @Override
    public List<String> findAllMaterialModelName(String materialModelName) {
        return materialModelDao.findAllMaterialModelName(materialModelName);
    }

    @Override
    public List<MaterialModel> findMaterialModelByCode(String code) {
        return materialModelDao.findMaterialModelByCode(code);
    }

    @Override
    public List<MaterialModel> findByCodeAndDeleted(String code, boolean b) {
        return materialModelDao.findByCodeAndDel(code,b);
    }

    @Override
    public List<MaterialModel> findRecycledMaterialByParam(String param) {
        return materialModelDao.findRecycledMaterialByParam(param);
    }

    @Override
    public String findCodeByName(String materialModelName) {
        return materialModelDao.findCodeByName(materialModelName);
    }

    @Override
    public MaterialModel findByName(String name) {
        return materialModelDao.findByName(name);
    }

    @Override
    public MaterialModel findByCodeAndIdNot(String code, Integer id) {
        return materialModelDao.findByCodeAndIdNot(code,id);
    }

    @Override
    public List<MaterialModel> findByNameAndIdNot(String name, Integer id) {
        return materialModelDao.findByNameAndIdNot(name,id);
    }

    @Override
    public MaterialModel findByCapacityInfo(MachineCapacityInfo capacity) {
        // Matches on four fields of the capacity record (specification, conduction type, dopant,
        // simple name). capacity itself must be non-null. With several matches the first one wins,
        // and with none the result is null.
        List<MaterialModel> modelList = materialModelDao.findByCapacityInfo(capacity.getSpecification(),capacity.getConductionType(),capacity.getDopant(),capacity.getSimpleName());
        if (modelList != null && modelList.size() > 0) {
            return modelList.get(0);
        }
        return null;
    }

    @Override
    public List<MaterialModel> findByMaterialModelIds(Integer[] ids) {
        return materialModelDao.findByMaterialModelIds(ids);
    }

    @Override
    public void deleteBatch(List<MaterialModel> materialModelList) {
        // Deletes the given entities in one bulk DAO call.
        materialModelDao.deleteInBatch(materialModelList);
    }

    @Override
    public List<MaterialModel> findMaterialModelExtra2ByCode(List<String> productCodeList, String polysiliconc) {
        return materialModelDao.findMaterialModelExtra2ByCode(productCodeList, polysiliconc);
    }

    @Override
    public List<MaterialModelExtra> findExtraDisplays() {
        // Each row is expected to hold key, display name and value-type name at indexes 0 to 2.
        // Concatenating with an empty string turns a null cell into the text "null" rather than
        // leaving the field null.
        List<MaterialModelExtra> results = new ArrayList<>();
        List<Object[]> list = materialModelExtraDao.findExtraDisplays();
        for (Object[] obj : list) {
            MaterialModelExtra extra = new MaterialModelExtra();
            extra.setKey(obj[0] + "");
            extra.setDisplayName(obj[1] + "");
            extra.setValTypeName(obj[2] + "");
            results.add(extra);
        }
        return results;
    }

    /**
     * 获取产能信息
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    @Override
    public MachineCapacityInfoDataDto getMachineCapacityInfoDataDto(Integer materialId){
        //电引型
        BaseExtraEntity capacityInfoConductionType = getExtraByKey(materialId, "S11");
        //备注
        BaseExtraEntity note = getExtraByKey(materialId, "S13");
        //规格
        BaseExtraEntity specification = getExtraByKey(materialId, "S16");
        //掺杂元素
        BaseExtraEntity dopant = getExtraByKey(materialId,"S11");
        //产品简称
        BaseExtraEntity simpleName = getExtraByKey(materialId,"S15");
        // If any fetched extra is null, the dereference below throws. That error, or any other, is
        // replaced by a single RuntimeException about missing characteristic data, and the
        // original cause is dropped.
        MachineCapacityInfoDataDto dataDto = new MachineCapacityInfoDataDto();
        try{

            dataDto.setConductionType(capacityInfoConductionType.getCharVal());
            // Specification is read from the describe field, while the other three values come
            // from the char value.
            dataDto.setSpecification(specification.getDescribe());
            dataDto.setDopant(dopant.getCharVal());
            dataDto.setSimpleName(simpleName.getCharVal());
            return dataDto;
        }catch (Exception e){
            throw new RuntimeException("物料规格，电性能，产品简称等特性值数据缺失");
        }

    }

    @Override
    public List<MaterialModel> getAll() {
        return materialModelDao.getAll();
    }

}
