/*
 * Looks up default crystal attribute records by type, dopant, specification and product level, and
 * picks a crystal type for a given length. getDefaultCrystalAttrs runs two queries, one filtered
 * by the level and one with null in its place, and bundles both lists.
 * getDefaultCrystalAttrManyTimes then scans the first list for a record whose length range holds
 * the length and falls back to the second list. getDefaultCrystalAttrOneTimes does both steps in
 * one call, while a caller checking many lengths can fetch the bundle once and reuse it.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.DefaultCrystalAttrDao;
import com.sw.mes.base.factory.inspect.entity.DefaultCrystalAttr;
import com.sw.mes.base.factory.inspect.entity.DefaultCrystalAttrs;
import com.sw.mes.base.factory.inspect.service.DefaultCrystalAttrService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DefaultCrystalAttrServiceImpl extends BaseServiceImpl<DefaultCrystalAttr> implements DefaultCrystalAttrService {
	
	private static final Logger log = LoggerFactory.getLogger(DefaultCrystalAttrServiceImpl.class);

    DefaultCrystalAttrDao dao;

    @Autowired
    public void setDao(DefaultCrystalAttrDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    /**
     * Dopant and specification are wrapped as %,value,% so LIKE matches one whole entry of a
     * comma-separated column; for example dopant B matches ,P,B, but not ,BB,. The product level
     * is wrapped as ,value, with no wildcards, or passed as null. The first row of the
     * id-descending list, the highest id, is returned, or null when nothing matches.
     */
    @Override
    public DefaultCrystalAttr findByCrystaTypeAndDopantLikeAndSpecificationsLike(String crystaType,String dopant, String specifications,String productLevel) {
        List<DefaultCrystalAttr> defaultCrystalAttrs = dao.findByCrystaTypeAndDopantLikeAndSpecificationsLikeOrderByIdDesc(crystaType,"%,"+dopant+",%", "%,"+specifications+",%",productLevel==null?null:"," + productLevel + ",");
        if(defaultCrystalAttrs.size()>0){
            return defaultCrystalAttrs.get(0);
        }
        return null;
    }

    /**
     * Same lookup as above, but the record with the given id is left out, so other records with
     * the same values can be found while that one is edited.
     */
    @Override
    public DefaultCrystalAttr findByCrystaTypeAndDopantLikeAndSpecificationsLikeAndIdNot(String crystaType, String dopant, String specifications,String productLevel, Integer id) {
        List<DefaultCrystalAttr> defaultCrystalAttrs = dao.findByCrystaTypeAndDopantLikeAndSpecificationsLikeAndIdNotOrderByIdDesc(crystaType,"%,"+dopant+",%", "%,"+specifications+",%",productLevel==null?null:"," + productLevel + ",",id);
        if(defaultCrystalAttrs.size()>0){
            return defaultCrystalAttrs.get(0);
        }
        return null;
    }
   
    /**
     * 通过掺杂剂、规格和阴阳线查询标准
     * defaultCrystalAttrDto-该掺杂剂，规格，阴阳线
     * defaultCrystalAttrDto1-该掺杂剂，规格
     */
    @Override
    public DefaultCrystalAttrs getDefaultCrystalAttrs(String dopant, String specification, String ybLevel) {
    	
    	// Starts as an empty list, so the filtered set stays empty rather than null when ybLevel
    	// is blank and only the fallback query runs.
    	List<DefaultCrystalAttr> defaultCrystalAttrList = new ArrayList<DefaultCrystalAttr>();
    	if(StringUtils.isNotBlank(ybLevel)) {
    		defaultCrystalAttrList = dao.findByDopantLikeAndSpecificationsLikeOrderByIdDesc("%,"+dopant+",%", "%,"+specification+",%","%,"+ybLevel+",%");
    	}
    	// Runs whatever ybLevel is, with null as the third argument; its result is the fallback
    	// list.
    	List<DefaultCrystalAttr> defaultCrystalAttrList1 = dao.findByDopantLikeAndSpecificationsLikeOrderByIdDesc("%,"+dopant+",%", "%,"+specification+",%",null);
    	
    	DefaultCrystalAttrs defaultCrystalAttrs = new DefaultCrystalAttrs();
    	defaultCrystalAttrs.setDefaultCrystalAttrDto(defaultCrystalAttrList);
    	defaultCrystalAttrs.setDefaultCrystalAttrDto1(defaultCrystalAttrList1);
		return defaultCrystalAttrs;
	}
    
    
	/**
	 * 在 defaultCrystalAttrs 中遍历查长度，返回长度落在区间内的那条的晶棒类型
	 */
	private static String getType(List<DefaultCrystalAttr> defaultCrystalAttrs, BigDecimal length){
		// The first record in list order whose range holds the length wins. Null is returned for
		// an empty list, when no range matches, or when a range cannot be parsed. A length string
		// must be two numbers joined by '-'; a value without '-' or with non-numeric parts throws,
		// the catch logs it, and the scan ends with null even if later records would match.
		String type = null;
		try {
			if(defaultCrystalAttrs.size()>0) {
				
				for (DefaultCrystalAttr defaultCrystalAttr : defaultCrystalAttrs) {
					if(defaultCrystalAttr.getLength()!=null && length!=null) {
						String lene = defaultCrystalAttr.getLength();
						String[] split = lene.split("-");
						BigDecimal min = new BigDecimal(split[0]);
						BigDecimal max = new BigDecimal(split[1]);
						// The lower bound is inclusive and the upper is exclusive: with 100-200, a
						// length of 100 matches and a length of 200 does not.
						if(length.compareTo(min)>-1 && length.compareTo(max)<0) {
							type = defaultCrystalAttr.getCrystaType();
							return type;
						}
					}
				}
			}
		} catch (Exception e) {
			log.error("查询晶棒类型异常：" + e.getMessage());
		}
		return type;
	}

	@Override
	public String getDefaultCrystalAttrOneTimes(String dopant, String specification, String productLevel, BigDecimal length) {
		DefaultCrystalAttrs defaultCrystalAttrs = getDefaultCrystalAttrs(dopant,specification,productLevel);
		return getDefaultCrystalAttrManyTimes(defaultCrystalAttrs, length);
	}

	@Override
	public String getDefaultCrystalAttrManyTimes(DefaultCrystalAttrs defaultCrystalAttrs, BigDecimal length) {
		// The list filtered by ybLevel is tried first; the unfiltered list is read only when the
		// first yields no type.
		String type = getType(defaultCrystalAttrs.getDefaultCrystalAttrDto(), length);
		if(type==null) {
			type = getType(defaultCrystalAttrs.getDefaultCrystalAttrDto1(), length);
		}
		return type;
	}
    
}
