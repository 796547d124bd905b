/*
 * Manages material types. Its main step is a batch insert that keeps only types whose type value
 * is among the enabled dictionary values for a fixed theme. It also provides first-match lookups
 * and an example-based query. The setter registers the DAO with BaseServiceForExtraImpl and keeps
 * it locally for the custom queries.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialTypeDao;
import com.sw.mes.base.factory.material.entity.MaterialType;
import com.sw.mes.base.factory.material.service.MaterialTypeService;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.base.BaseServiceForExtraImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialTypeServiceImpl extends BaseServiceForExtraImpl<MaterialType> implements MaterialTypeService {

    MaterialTypeDao materialTypeDao;

    @Autowired
    private DictionaryItemService dictionaryItemService;

    @Autowired
    public void setDao(MaterialTypeDao materialTypeDao) {
        // Keeps the DAO for typed queries and hands it to the base class for inherited operations.
        this.materialTypeDao = materialTypeDao;
        super.setBaseDao(materialTypeDao);
    }

    @Override
    public List<String> findAllMaterialType(String materialType) {
        return materialTypeDao.findAllMaterialType(materialType);
    }

    @Override
    public void issueMaterialType(List<MaterialType> materialTypeList, String createUser) {
        // A null or empty input is a no-op. No user check or dictionary lookup happens in that
        // case.
        if(null == materialTypeList || materialTypeList.size() == 0){return;}
        if(StringUtils.isBlank(createUser)){
            throw new RuntimeException("登录人员账号为空！");
        }
        // Only enabled dictionary values for this theme count as valid types.
        List<String> dictionaryItems =
                dictionaryItemService.findValueByThemeValueAndEnable("种类类型", true);
        if(null == dictionaryItems || dictionaryItems.size() == 0){
            throw new RuntimeException("配置的种类类型为空，请先核对种类配置！");
        }
        // A single timestamp is shared by every saved type in the batch.
        Date date = new Date();
        List<MaterialType> saveMaterialTypeList = new ArrayList<>();
        for (MaterialType materialType : materialTypeList){
            // Entries with a blank type, or a type absent from the dictionary, are silently
            // skipped. For example, with types "A", "X" and blank against dictionary values "A"
            // and "B", only "A" is stamped and saved. If nothing qualifies, saveAll gets an empty
            // list.
            if(!StringUtils.isBlank(materialType.getType()) && dictionaryItems.contains(materialType.getType())){
                materialType.setCreateUser(createUser);
                materialType.setCreateDate(date);
                saveMaterialTypeList.add(materialType);
            }
        }
        materialTypeDao.saveAll(saveMaterialTypeList);
    }

    @Override
    public List<MaterialType> findAllByMaterialType(MaterialType materialType) {
        // Example.of uses Spring Data's default matcher, so only the non-null fields of the probe
        // are compared, with exact matching.
        Example<MaterialType> materialTypeExample = Example.of(materialType);
        return materialTypeDao.findAll(materialTypeExample);
    }

    /**
     * 通过设备编号和物料树种类编码查询
     */
    @Override
    public MaterialType getByEquipmentCodeAndTypeCodes(String equimentCode, String typeCode1, String typeCode2) {
        // Passes both type codes to the DAO query along with the equipment code. With several
        // matches the first one wins, and with none the result is null.
        List<MaterialType> types = materialTypeDao.findByEquipmentCodeAndTypeCodes(equimentCode, typeCode1, typeCode2);
        if (types.size() > 0) {
            return types.get(0);
        }
        return null;
    }

    @Override
    public MaterialType getByCode(String matnr) {
        // The code may match several rows. Only the first is returned, and null is returned when
        // none match.
        List<MaterialType> list = materialTypeDao.findByCode(matnr);
        if (list.size()>0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<MaterialType> listAll(){
        return materialTypeDao.findAll();
    }

    @Override
    public MaterialType getByParentId(Integer parentId) {
        return materialTypeDao.getByParentId(parentId);
    }

}
