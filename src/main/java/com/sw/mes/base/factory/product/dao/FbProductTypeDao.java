package com.sw.mes.base.factory.product.dao;

import com.sw.mes.base.factory.product.entity.FbProductType;
import com.sw.mes.core.base.BaseDao;

/**
 * @描述 CAP 产品形态 Dao
 */
public interface FbProductTypeDao extends BaseDao<FbProductType, Integer> {

}
