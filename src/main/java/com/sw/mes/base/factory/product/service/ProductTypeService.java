/*
 * Declares the ProductType service, adding a paged specification query and a check for whether a
 * name is already taken.
 */
package com.sw.mes.base.factory.product.service;

import com.sw.mes.base.factory.product.entity.ProductType;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface ProductTypeService extends BaseService<ProductType> {
    /**
     * The page argument is also written to: the implementation stores the total count in it.
     */
    List<ProductType> findListByPage(Specification<ProductType> specification, RequestPage requestPage);

    boolean isRename(String name);
}
