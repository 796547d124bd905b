/*
 * Extends BaseService for DefaultSample with single-result lookups on dopant and specifications;
 * one variant also takes an Integer id and another also takes a product type.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.DefaultSample;
import com.sw.mes.core.base.BaseService;

public interface DefaultSampleService extends BaseService<DefaultSample> {
    DefaultSample findByDopantLikeAndSpecificationsLike(String dopant, String specifications);

    DefaultSample findByDopantLikeAndSpecificationsLikeAndIdNot(String dopant, String specifications,Integer id);

    DefaultSample findByDopantLikeAndSpecificationsLikeAndProductTypeLike(String dopant, String specifications, String productType);
}
