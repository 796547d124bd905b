/*
 * Lombok @Data bean holding the thumbnail and large-image addresses that uploadImage returns
 * inside its Result.
 */
package com.sw.mes.base.system.controller.file;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 上传文件的返回
 */
@Data
@ApiModel(value = "上传文件的返回")
public class ImageResponse {

    @ApiModelProperty(value = "缩略图地址")
    String thumburl;

    @ApiModelProperty(value = "大图地址")
    String bigurl;

}
