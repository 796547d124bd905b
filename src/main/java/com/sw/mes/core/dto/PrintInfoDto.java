/*
 * Lombok bean for one print job: the printer or template name, the template address, the row data
 * already serialised as JSON array text, and the target host's IP.
 */
package com.sw.mes.core.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 发给打印服务（http://docIp:10101）的打印数据，以 JSON 放在表单字段 data 中
 */
@Data
@ApiModel("打印信息Dto")
public class PrintInfoDto {

    @ApiModelProperty("打印机名称（单据打印时填模板名）")
    private String printerName;

    @ApiModelProperty("模板地址")
    private String templateAddress;

    @ApiModelProperty("打印数据（JSON数组文本）")
    private String data;

    @ApiModelProperty("打印服务所在机器IP")
    private String docIp;
}
