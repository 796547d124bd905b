/*
 * Service contract for Android APK records: lookups by version and by id, a bulk status update,
 * and the highest stored version string.
 */
package com.sw.mes.base.system.service;

import com.sw.mes.base.system.entity.SysAndroidApk;
import com.sw.mes.core.base.BaseService;

public interface SysAndroidApkService extends BaseService<SysAndroidApk> {
    SysAndroidApk findByApkVersion(String lastVersion);

    void updateLastApkStatus();

    SysAndroidApk findByIdAndApkStatus(int parseInt);

    String findMaxVersionApk();
}
