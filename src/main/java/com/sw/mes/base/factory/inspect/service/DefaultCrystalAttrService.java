/*
 * Extends BaseService for DefaultCrystalAttr with single-result lookups on crystal type, dopant,
 * specifications and type, and with String results computed against a BigDecimal weighted average
 * resistivity.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.DefaultCrystalAttr;
import com.sw.mes.base.factory.inspect.entity.DefaultCrystalAttrs;
import com.sw.mes.core.base.BaseService;

import java.math.BigDecimal;

public interface DefaultCrystalAttrService  extends BaseService<DefaultCrystalAttr>{
    DefaultCrystalAttr findByCrystaTypeAndDopantLikeAndSpecificationsLike(String crystalType, String dopant, String specifications,String type);

    DefaultCrystalAttr findByCrystaTypeAndDopantLikeAndSpecificationsLikeAndIdNot(String crystalType, String dopant, String specifications,String type,Integer id);

    String getDefaultCrystalAttrOneTimes(String stationCode, String dopant, String specifications, BigDecimal weightedAverageResistivity); //皮肤阻值计算经验值--单次

    /**
     * Takes a DefaultCrystalAttrs, the type that getDefaultCrystalAttrs returns for a station
     * code, dopant and specifications; the single-shot variant above takes those three keys
     * directly.
     */
    String getDefaultCrystalAttrManyTimes(DefaultCrystalAttrs defaultCrystalAttrs, BigDecimal weightedAverageResistivity); //皮肤阻值计算经验值--多次

    DefaultCrystalAttrs getDefaultCrystalAttrs(String stationCode, String dopant, String specifications);  //获取微分电阻率、皮肤阻值
}
