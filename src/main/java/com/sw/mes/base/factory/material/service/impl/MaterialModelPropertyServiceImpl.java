/*
 * Exposes the property rows attached to a material model, on top of BaseServiceImpl. The injected
 * DAO is stored locally and also registered with the base class for generic persistence.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialModelPropertyDao;
import com.sw.mes.base.factory.material.entity.MaterialModelProperty;
import com.sw.mes.base.factory.material.service.MaterialModelPropertyService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialModelPropertyServiceImpl extends BaseServiceImpl<MaterialModelProperty> implements MaterialModelPropertyService {

    MaterialModelPropertyDao materialModelPropertyDao;

    @Autowired
    public void setDao(MaterialModelPropertyDao materialModelPropertyDao) {
        this.materialModelPropertyDao = materialModelPropertyDao;
        super.setBaseDao(materialModelPropertyDao);
    }

    @Override
    public List<MaterialModelProperty> findByMaterialModelId(Integer id) {
        return materialModelPropertyDao.findByMaterialModelId(id);
    }
}
