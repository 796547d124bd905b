/*
 * Implements the FbProductModel service as a thin layer over FbProductModelDao. Most methods
 * forward their arguments unchanged, findAllByFbProductModel builds a query-by-example, and the
 * two product-number lookups reduce a code query to one model or to a list. The DAO is injected
 * once through setDao, which also registers it with the base class, and every public method runs
 * inside a Spring transaction.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.FbProductModelDao;
import com.sw.mes.base.factory.product.entity.FbProductModel;
import com.sw.mes.base.factory.product.service.FbProductModelService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FbProductModelServiceImpl extends BaseServiceImpl<FbProductModel> implements FbProductModelService {
    /**
     * Set only by setDao; every query in this class goes through it.
     */
    FbProductModelDao dao;

    @Autowired
    public void setDao(FbProductModelDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public FbProductModel findProductModelById(Integer modelId) {
        return dao.findModelById(modelId);
    }

    @Override
    public FbProductModel findByProductNoAndDel(String productNo, Boolean del) {
        return dao.findByProductNoAndDel(productNo,del);
    }

    /**
     * Parameter names here differ from the interface's, so arguments reach the DAO by position.
     * For example, the interface's productType arrives as grade; keep the order aligned when
     * changing either side.
     */
    @Override
    public FbProductModel findByFbProductModel(String grade, String specifications1, String conductiveType, String dopant, BigDecimal sideLength, String remark) {
        return dao.findByFbProductModel(grade,specifications1,conductiveType,dopant,sideLength,remark);
    }

    @Override
    public List<FbProductModel> findByFbProductModelNotRemark(String grade, String specifications1, String conductiveType, String dopant, String productType) {
        return dao.findByFbProductModelNotRemark(grade,specifications1,conductiveType,dopant,productType);
    }

    /**
     * This is the eight-argument overload: it passes sticksCount, wareHouseLength, sideLength and
     * remark positionally and returns at most one model.
     */
    @Override
    public FbProductModel findByFbProductModelNotRemark(String grade, String specifications1, String conductiveType, String dopant,Integer sticksCount, String wareHouseLength,BigDecimal sideLength,String remark) {
        return dao.findByFbProductModelNotRemark(grade,specifications1,conductiveType,dopant,sticksCount,wareHouseLength,sideLength,remark);
    }

    @Override
    public List<FbProductModel> findByFbProductModelLikeNameNotRemark(String grade, String specifications, String conductiveType, String dopant, String productType, String productTypeName, String sideLengthRange) {
        return dao.findByFbProductModelLikeNameNotRemark(grade,specifications,conductiveType,dopant,productType,productTypeName,sideLengthRange);
    }

    @Override
    public List<FbProductModel> findByFbProductModelNotLikeNameNotRemark(String grade, String specifications, String conductiveType, String dopant, String productType, String productTypeName, String sideLengthRange) {
        return dao.findByFbProductModelNotLikeNameNotRemark(grade,specifications,conductiveType,dopant,productType,productTypeName,sideLengthRange);
    }

    /**
     * Example.of treats the given model as a probe. With the default matcher, all of its non-null
     * properties must match and null ones are ignored, so an all-null probe returns every row.
     */
    @Override
    public List<FbProductModel> findAllByFbProductModel(FbProductModel fbProductModel) {
        Example<FbProductModel> productModelExample = Example.of(fbProductModel);
        return dao.findAll(productModelExample);
    }

    @Override
    public Integer deleteDelById(Integer[] ids) {
        // Arrays.asList wraps the array without copying; the DAO's count is returned as is.
        return dao.deleteDelById(Arrays.asList(ids));
    }

    @Override
    public FbProductModel findByProductNo(String matnr) {
        // Several models can share a code; only the first in the DAO's order is returned, and null
        // when there are none.
        List<FbProductModel> list = dao.findByCode(matnr);
        if(list.size()>0){
            return list.get(0);
        }else {
            return null;
        }
    }

    @Override
    public List<FbProductModel> findByProductNo1(String matnr) {
        // An empty result becomes null rather than an empty list, so callers must check for null
        // before iterating.
        List<FbProductModel> list = dao.findByCode(matnr);
        if(list.size()>0){
            return list;
        }else {
            return null;
        }
    }
}
