/*
 * Manages Android APK releases. The upload endpoint stores the file through FastDFSClientWrapper
 * and records its name, version, URL, creator and time through SysAndroidApkService. The two
 * lookup endpoints give clients the URL of the record the service returns for status 1. Versions
 * are read from the uploaded file name and ordered by compareVersion. Upload uses it to refuse
 * anything not above the highest stored version, and the update check uses it to decide whether a
 * client is behind. Upload calls updateLastApkStatus before it saves the new record.
 */
package com.sw.mes.base.system.controller;

import com.sw.mes.base.system.controller.file.FastDFSClientWrapper;
import com.sw.mes.base.system.entity.SysAndroidApk;
import com.sw.mes.base.system.service.SysAndroidApkService;
import com.sw.mes.core.annotation.TokenNotValidation;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(description = "APK信息接口")
@RequestMapping("/apk")
public class SysAndrodApkController {

    private static final Logger log = LoggerFactory.getLogger(SysAndrodApkController.class);
    @Autowired
    private FastDFSClientWrapper dfsClient;
    @Autowired
    private SysAndroidApkService sysAndroidApkService;


    @ApiOperation("上传APK文件")
    @RequestMapping(value = "/uploadAPKFile", method = RequestMethod.POST)
    public Result<String> uploadAPKFile(MultipartFile file) throws Exception {

        /** 上传返回的url */
        String fileUrl = null;
        try {
            String originalFilename = file.getOriginalFilename();
            // The version is the text substringBetween finds between '-' markers in the original
            // name; a blank result is rejected below.
            String versionStr = StringUtils.substringBetween(originalFilename, "-", "-");
            // Only the last four characters are checked and the match is case-sensitive, so
            // app.apk passes while app.APK is rejected.
            String suffixStr = originalFilename.substring(originalFilename.length() - 4);
            if (!".apk".equals(suffixStr)) {
                return ResultGenerator.fail("请上传.apk格式文件");
            }
            if (StringUtils.isBlank(versionStr)) {
                return ResultGenerator.fail("版本号异常");
            }
            /** 存在最大版本则不允许上传不高于该版本的APK*/
            String maxVersion = sysAndroidApkService.findMaxVersionApk();
            if (StringUtils.isNotBlank(maxVersion)) {
                // compareVersion < 1 refuses both lower and equal versions: with 1.9 stored, 1.10
                // is accepted (10 > 9) but 1.9 and 1.8 are refused.
                if (compareVersion(versionStr, maxVersion) < 1) {
                    return ResultGenerator.fail("不允许上传小于当前使用版本的apk");
                }
            }
            // All version checks run before the file is sent to DFS, so a rejected upload leaves
            // nothing stored.
            SysAndroidApk androidApk = sysAndroidApkService.findByApkVersion(versionStr);
            if (null != androidApk) {
                return ResultGenerator.fail("存在此版本APK");
            }
            // Reached only after every check has passed; an IOException here returns before any
            // record status is changed.
            fileUrl = dfsClient.uploadFile(file);
            /** 将最新的APK置为老版APK*/
            sysAndroidApkService.updateLastApkStatus();
            SysAndroidApk sysAndroidApk = new SysAndroidApk();
            // The setters return the entity, which lets one chain fill it; the creator is the
            // current user name from BaseContextHandler.
            sysAndroidApk.setApkName(originalFilename)
                    .setApkUrl(fileUrl)
                    .setApkVersion(versionStr)
                    .setCreateTime(new Date())
                    .setCreateUser(BaseContextHandler.getUsername());
            sysAndroidApkService.saveOrUpdate(sysAndroidApk);
        } catch (IOException e) {
            // Only IOException is turned into a fail result; other exceptions leave through the
            // declared throws Exception.
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success(fileUrl);
    }


    @ApiOperation("获取当前apk是否需要更新的检测信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "apkVersion", value = "当前使用apk版本", dataType = "String", paramType = "query")
    })
    @GetMapping("/getVersionApk")
    @TokenNotValidation
    public Result<String> getVersionApk(@ApiParam("apkVersion") String apkVersion) {
        // A blank version fails before any lookup, since compareVersion needs text to split.
        if (StringUtils.isBlank(apkVersion)) {
            return ResultGenerator.fail("版本号异常");
        }
        // The record returned for status 1 is the one compared against; if there is none, nothing
        // has been published.
        SysAndroidApk lastApk = sysAndroidApkService.findByIdAndApkStatus(1);
        if (null == lastApk) {
            return ResultGenerator.fail("未发布过APK");
        }
        // A client ahead of the stored version and one with identical text both get the up-to-date
        // message, and anything else gets the URL. Equality here is exact text, so 1.0 against a
        // stored 1 compares as 0, fails equals, and is sent the URL.
        if (compareVersion(apkVersion, lastApk.getApkVersion()) > 0) {
            return ResultGenerator.fail("当前APK版本:[" + apkVersion + "]已是最新版本");
        } else if (apkVersion.equals(lastApk.getApkVersion())) {
            return ResultGenerator.fail("当前APK版本:[" + apkVersion + "]已是最新版本");
        } else {
            return ResultGenerator.success(lastApk.getApkUrl());
        }
    }

    @ApiOperation("获取当前最新apk地址")
    @GetMapping("/getLastVersionApk")
    @TokenNotValidation
    public Result<String> getLastVersionApk() {
        // Uses the same status-1 lookup as getVersionApk but returns the URL without comparing
        // versions.
        SysAndroidApk lastApk = sysAndroidApkService.findByIdAndApkStatus(1);
        if (null == lastApk) {
            return ResultGenerator.fail("未发布过APK");
        } else {
            return ResultGenerator.success(lastApk.getApkUrl());
        }
    }

    /** Compares dotted versions part by part, numeric parts as numbers, so 1.10 is above 1.9. */
    private static int compareVersion(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        // Loops to the longer length and pads the shorter version with "0", so 1.2 and 1.2.0
        // compare equal.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            String part = i < parts.length ? parts[i] : "0";
            String otherPart = i < otherParts.length ? otherParts[i] : "0";
            int order;
            // BigInteger compares digit runs of any length as numbers without overflow. Any other
            // pair falls back to String.compareTo, so for 1.10 against 1.9a the parts 10 and 9a
            // compare as text and 10 sorts first.
            if (part.matches("\\d+") && otherPart.matches("\\d+")) {
                order = new BigInteger(part).compareTo(new BigInteger(otherPart));
            } else {
                order = part.compareTo(otherPart);
            }
            // The first differing part decides. Only the sign matters: String.compareTo can return
            // any magnitude, which is why callers test with < 1 and > 0.
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

}
