package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.CrystalMaterialRelation;
import com.sw.mes.core.base.BaseService;

/**
 * 单晶料号关系服务
 */
public interface CrystalMaterialRelationService extends BaseService<CrystalMaterialRelation> {

    /** The newest relation of the section number, or null (also for a blank one). */
    CrystalMaterialRelation findBySectionNo(String sectionNo);
}
