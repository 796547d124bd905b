/*
 * Carries one document print configuration to and from the API: which document and template to
 * print, the template path, the printer's IP and name, the print place, an on/off flag and audit
 * stamps. Lombok @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.sw.mes.base.factory.inspect.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@Data
@ApiModel(value = "单据打印配置Dto")
public class DocumentPrintDto {
    private Integer id;

    @ApiModelProperty(value = "打印单据名称")
    String documentName;

    @ApiModelProperty(value = "单据模板")
    String documentMould;

    @ApiModelProperty(value = "模板路径")
    String documentPath;

    @ApiModelProperty(value = "打印机IP")
    String printIp;

    @ApiModelProperty(value = "打印机名称")
    String printName;

    /**
     * Despite the name, the API docs describe this as a status flag: 0 is the default, inactive,
     * and 1 is active.
     */
    @ApiModelProperty(value = "状态[0: 默认,失效;1: 是,生效 ]",required = true)
    Integer documentType;

    @ApiModelProperty(value = "打印地点")
    String place;

    /**
     * Jackson reads and writes this and gmtUpdate as text in the yyyy-MM-dd HH:mm:ss pattern, down
     * to the second.
     */
    @ApiModelProperty(value = "创建时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtCreate;

    @ApiModelProperty(value = "修改时间",required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    Date gmtUpdate;

    @ApiModelProperty(value = "创建者",required = true)
    String userCreate;

    @ApiModelProperty(value = "修改者",required = true)
    String userUpdate;
}
