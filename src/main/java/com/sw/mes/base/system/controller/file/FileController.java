/*
 * Exposes two POST endpoints under /file that pass an uploaded multipart file to the injected
 * dfsClient wrapper and wrap what it returns in a Result. uploadFile returns the wrapper's string,
 * which the API description presents as the file address. uploadImage returns the ImageResponse
 * built by uploadImageAndCrtThumbImage. Both turn an IOException from the wrapper into a failure
 * Result carrying the exception message; any other exception propagates. The endpoints share only
 * the client and do not depend on call order.
 */
package com.sw.mes.base.system.controller.file;

import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件控制类
 */
@RestController
@Api(value = "文件上传接口")
@RequestMapping("/file")
public class FileController {

    /**
     * Only uploadImage logs.
     */
    private static final Logger log = LoggerFactory.getLogger(FileController.class);

    @Autowired
    private FastDFSClientWrapper dfsClient;


    /**
     * 上传文件
     *
     * @param file
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @ApiOperation(value = "上传文件，data表示文件地址")
    @RequestMapping(value = "/uploadFile", method = RequestMethod.POST)
    public Result<String> uploadFile(MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Null here keeps the variable definitely assigned past the try; a null return from the
        // wrapper still yields a success Result with null data.
        String fileUrl = null;
        try {
            fileUrl = dfsClient.uploadFile(file);
        } catch (IOException e) {
            // Only IOException is converted here; anything else escapes through the declared
            // throws Exception.
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success(fileUrl);
    }


    @ApiOperation(value = "上传图片")
    @RequestMapping(value = "/uploadImage", method = RequestMethod.POST)
    public Result<ImageResponse> uploadImage(MultipartFile file, HttpServletRequest request) throws IOException {

        ImageResponse imageResponse;
        try {
            imageResponse = dfsClient.uploadImageAndCrtThumbImage(file);
            // Logs the thumbnail address at info level on every successful image upload.
            log.info(imageResponse.getThumburl());
        } catch (IOException e) {
            // Only the message is logged, not the stack trace, before the failure Result is
            // returned.
            log.error(e.getMessage());
            return ResultGenerator.fail(e.getMessage());
        }


        return ResultGenerator.success(imageResponse);
    }

}
