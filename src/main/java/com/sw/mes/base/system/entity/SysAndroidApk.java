package com.sw.mes.base.system.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * Android APK 版本记录；setter 可链式调用
 */
@Entity
@Table(name = "sys_android_apk")
@DynamicUpdate
@DynamicInsert
@Data
@Accessors(chain = true)
public class SysAndroidApk {

    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * apk文件名
     */
    @Column(length = 255)
    private String apkName;

    /**
     * apk下载地址
     */
    @Column(length = 255)
    private String apkUrl;

    /**
     * apk版本号
     */
    @Column(length = 50)
    private String apkVersion;

    /**
     * 状态：1 当前最新版本，0 老版本。新上传的apk为最新版本，上传前原最新版本被置为0
     */
    @Column(length = 10)
    private Integer apkStatus = 1;

    /**
     * 删除标志：0 未删除
     */
    @Column(length = 10)
    private Integer delFlag = 0;

    /**
     * 创建时间
     */
    @Column(length = 19)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createTime;

    /**
     * 创建人
     */
    @Column(length = 50)
    private String createUser;
}
