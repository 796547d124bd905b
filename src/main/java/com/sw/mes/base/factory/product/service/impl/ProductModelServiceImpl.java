/*
 * Implements the ProductModel service over ProductModelDao. Most methods forward straight to a DAO
 * query. findByName and findByCode reduce a list result to its first element or null,
 * findAllByProductModel runs a query-by-example, and deleteDelById turns the id array into a list.
 * The DAO arrives through setDao, which also registers it with the base class, and each public
 * method runs in a Spring transaction.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.ProductModelDao;
import com.sw.mes.base.factory.product.entity.ProductModel;
import com.sw.mes.base.factory.product.service.ProductModelService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProductModelServiceImpl extends BaseServiceImpl<ProductModel> implements ProductModelService {
    /**
     * Set only by setDao; every query in this class goes through it.
     */
    ProductModelDao productModelDao;

    @Autowired
    public void setDao(ProductModelDao productModelDao) {
        this.productModelDao = productModelDao;
        super.setBaseDao(productModelDao);
    }

    @Override
    public List<ProductModel> findAllByDel(Boolean del) {
        return productModelDao.findAllByDel(del);
    }

    @Override
    public ProductModel findByName(String name) {
        List<ProductModel> productModelList = productModelDao.findByName(name);
        // Guards against both a null and an empty list; with several matches, only the first in
        // DAO order is returned.
        if(productModelList!=null&&productModelList.size()>0){
            return productModelList.get(0);
        }else {
            return null;
        }
    }

    @Override
    public ProductModel findByCode(String code) {
        List<ProductModel> list = productModelDao.findByCode(code);
        // Same first-or-null rule as findByName: for example, two rows with the same code give
        // back the first one.
        if(list!=null&&list.size()>0){
            return list.get(0);
        }else {
            return null;
        }
    }

    @Override
    public List<ProductModel> findAllByProductModel(ProductModel productModel) {
        // All non-null properties of the probe must match; null properties are ignored by the
        // default matcher.
        Example<ProductModel> productModelExample = Example.of(productModel);
        return productModelDao.findAll(productModelExample);
    }

    @Override
    public Integer deleteDelById(Integer[] ids) {
        // The array is wrapped as a list view without copying, and the DAO's count is returned
        // unchanged.
        return productModelDao.deleteDelById(Arrays.asList(ids));
    }

    @Override
    public List<ProductModel> findByCodeAndDeleted(String code, boolean del) {
        // The interface calls this Deleted while the DAO query is ByCodeAndDel; the boolean passes
        // straight through.
        return productModelDao.findByCodeAndDel(code,del);
    }

    @Override
    public ProductModel findByProductModel(String grade,String specifications,String conductiveType,String dopant,Integer sticksCount,String diamDecide){
        // All six values pass to the DAO in the same order, and its single result is returned as
        // is.
        return productModelDao.findByProductModel(grade,specifications,conductiveType,dopant,sticksCount,diamDecide);
    }

    @Override
    public ProductModel findByProductModelNotDiamDecide(String grade, String specifications, String conductiveType, String dopant) {
        return productModelDao.findByProductModelNotDiamDecide(grade,specifications,conductiveType,dopant);
    }
    @Override
    public ProductModel findByProductModelNotDiamDecideFb(String grade, String specifications, String conductiveType, String dopant) {
        // Takes the same four arguments as findByProductModelNotDiamDecide, but routes them to the
        // DAO's Fb query.
        return productModelDao.findByProductModelNotDiamDecideFb(grade,specifications,conductiveType,dopant);

    }
}
