package com.sw.mes.base.factory.init.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 分选口配置：一个分选口接收哪些订单、哪些排产设备的哪种产品（等级、导电型号、规格、边长、掺杂剂、是否整棒）。
 * Only non-null fields go into the INSERT and updates write only changed columns.
 */
@Entity
@Table(name = "init_sorting_config")
@DynamicUpdate
@DynamicInsert
@Data
@NoArgsConstructor
public class SortingConfig {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    //分选口
    @Column(length = 50)
    private String sortingPort;

    //订单编号（多个逗号隔开）
    @Column(length = 500)
    private String aufnr;

    //排产设备（多个逗号隔开）
    @Column(length = 1000)
    private String deviceCodes;

    //缓存数量
    @Column(length = 20)
    private String count;

    //产品等级
    @Column(length = 50)
    private String productGrade;

    //圆棒产品等级
    @Column(length = 200)
    private String ybProductGrade;

    //产品类别
    @Column(length = 50)
    private String productType;

    //导电型号
    @Column(length = 20)
    private String conductiveType;

    //规格
    @Column(length = 20)
    private String specifications;

    //边长
    @Column(length = 20)
    private String sideLength;

    //掺杂剂
    @Column(length = 20)
    private String dopant;

    //是否整棒（0：无限制，1：整棒，2：拼棒）
    @Column(length = 10)
    private Integer stickCount;

    /**
     * true once the configuration is created or changed, until it is sent to the sorting line.
     */
    @Column(length = 1)
    private Boolean status;

    //是否删除
    @Column(length = 1)
    private Boolean deleted;

    @Column(length = 50)
    private String createUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    @Column(length = 50)
    private String updateUserName;

    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateTime;

    /**
     * Only the id is set; every other field stays null.
     */
    public SortingConfig(Long id) {
        this.id = id;
    }
}
