/*
 * Transactional Spring service for DefaultSample that builds LIKE patterns from dopant,
 * specification and product type and passes them to DAO queries; the base service it extends
 * receives the same DAO for generic persistence.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.DefaultSampleDao;
import com.sw.mes.base.factory.inspect.entity.DefaultSample;
import com.sw.mes.base.factory.inspect.service.DefaultSampleService;
import com.sw.mes.core.base.BaseServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DefaultSampleServiceImpl extends BaseServiceImpl<DefaultSample> implements DefaultSampleService {

    DefaultSampleDao dao;

    @Autowired
    public void setDao(DefaultSampleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public DefaultSample findByDopantLikeAndSpecificationsLike(String dopant, String specifications) {
        // Comma-bounded patterns match whole entries in comma-separated columns; for example
        // dopant N matches ,P,N, but not ,NN,.
        return dao.findTopByDopantLikeAndSpecificationsLike("%,"+dopant+",%", "%,"+specifications+",%");
    }


	@Override
	public DefaultSample findByDopantLikeAndSpecificationsLikeAndIdNot(String dopant, String specifications, Integer id) {
		return dao.findByDopantLikeAndSpecificationsLikeAndIdNot("%,"+dopant+",%", "%,"+specifications+",%",id);
	}

	@Override
	public DefaultSample findByDopantLikeAndSpecificationsLikeAndProductTypeLike(String usageDescribe,String specifications,String productTypeStr) {
		// Unlike the methods above, plain %value% patterns match any substring, so the comma
		// bounds do not apply here.
		return dao.findByDopantLikeAndSpecificationsLikeAndProductTypeLike("%"+usageDescribe+"%", "%"+specifications+"%", "%"+productTypeStr+"%");
	}

}
