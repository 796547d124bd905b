package com.sw.mes.base.factory.init.entity;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 开方机加工规格下发对象：发往 EAP（/dataHander/specToBCS）的设备当前规格，不是数据库表。
 */
@Data
public class MachineCapacityKfVo {

    //设备编号
    private String equipNo;

    //规格
    private String spec;

    //导电类型
    private String pnType;

    //边长
    private BigDecimal sideLen;

    //圆棒产品等级
    private String ybProductGrade;

    //掺杂剂
    private String doPant;

    //是否整棒（0：无限制，1：整棒，2：拼棒）
    private Integer stickCount;
}
