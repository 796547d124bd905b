package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.SysAndroidApk;
import com.sw.mes.core.base.BaseDao;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * AndroidAPK Dao
 * </p>
 */
public interface SysAndroidApkDao extends BaseDao<SysAndroidApk, Integer> {

    /**
     * 通过版本号获取android信息
     *
     * @param apkVersion
     * @return
     */
    SysAndroidApk findByApkVersion(String apkVersion);

    /**
     * 将最新的apk状态设置为0 （默认禁用）
     * @return
     */
    @Modifying
    @Transactional
    @Query(nativeQuery = true, value = "UPDATE sys_android_apk SET apk_status = 0 WHERE id = ( SELECT a.id FROM ( SELECT max( id ) id FROM sys_android_apk ) a )")
    Integer updateLastApkStatus();

    /**
     * Filters only on apk_status and del_flag = 0. With no ORDER BY, the database decides which
     * row comes back when several match.
     */
    @Query(nativeQuery = true, value = "SELECT * FROM sys_android_apk WHERE apk_status = ?1 AND del_flag= 0 limit 1 ")
    SysAndroidApk findByIdAndApkStatus(int apkStatus);

    /**
     * The highest version, its numeric parts compared as numbers (1.10 above 1.9); null when the
     * table is empty.
     */
    @Query(nativeQuery = true, value = "SELECT apk_version FROM sys_android_apk ORDER BY natural_sort_key(apk_version) DESC limit 1 ")
    String findMaxVersionApk();

}
