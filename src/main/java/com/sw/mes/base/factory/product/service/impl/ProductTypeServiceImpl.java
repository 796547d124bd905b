/*
 * Implements the ProductType service over ProductTypeDao. findListByPage runs a specification
 * query for one page, writes the total match count back into the caller's RequestPage and returns
 * only that page's rows. isRename scans the records from findAllAndDel for an exact name match.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.ProductTypeDao;
import com.sw.mes.base.factory.product.entity.ProductType;
import com.sw.mes.base.factory.product.service.ProductTypeService;
import com.sw.mes.base.factory.utils.PageUtils;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProductTypeServiceImpl extends BaseServiceImpl<ProductType> implements ProductTypeService {
    ProductTypeDao productTypeDao;

    @Autowired
    public void setDao(ProductTypeDao productTypeDao) {
        this.productTypeDao = productTypeDao;
        super.setBaseDao(productTypeDao);
    }

    @Override
    public List<ProductType> findListByPage(Specification<ProductType> specification, RequestPage page) {
        // PageUtils converts the request's page settings into a Spring Pageable.
        Page<ProductType> springDataPage = productTypeDao.findAll(specification, PageUtils.createPageable(page));
        // The caller reads the total from its own page object afterwards, since only the content
        // list is returned.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public boolean isRename(String name) {
        boolean isRename = false;
        // Loads the whole result of findAllAndDel and filters in memory, so the check costs one
        // full read per call.
        List<ProductType> products = productTypeDao.findAllAndDel();
        for (ProductType p : products) {
            // String.equals makes the match exact and case-sensitive. The loop stops at the first
            // hit, and an empty result gives false.
            if (p.getName().equals(name)) {
                isRename = true;
                break;
            }
        }
        return isRename;
    }
}
