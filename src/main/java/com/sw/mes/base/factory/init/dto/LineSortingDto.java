package com.sw.mes.base.factory.init.dto;

import lombok.Data;

/**
 * 下发到 MCS 的分选线分选口配置（LineSortingConf/saveAll 的一项）。
 */
@Data
public class LineSortingDto {

    //分选口
    private String sortingPort;

    //订单编号（多个逗号隔开）
    private String aufnr;

    //产品等级
    private String productGrade;

    //导电型号
    private String conductiveType;

    //规格
    private String specifications;

    //边长
    private String sideLength;

    //掺杂剂
    private String dopant;

    //是否整棒（0：无限制，1：整棒，2：拼棒）
    private Integer stickCount;
}
