/*
 * Carries one person-to-monitor assignment record (the person, their monitor, team, shift, region
 * and equipment, plus audit fields) as a Lombok data class, whose generated accessors let Jackson
 * read and write it and let Swagger document it.
 */
package com.sw.mes.base.factory.init.dto.ClassMonitorModel;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(value = "工厂配置模型Dto")
@Data
public class ClassMonitorModelDto {
    private Integer id;

    @ApiModelProperty(value = "人员用户id")
    Integer userId;
    @ApiModelProperty(value = "人员姓名")
    String userRealName;
    @ApiModelProperty(value = "工号")
    String userWorkNo;
    @ApiModelProperty(value = "班长用户id")
    Integer monitorUserId;
    @ApiModelProperty(value = "班长用户工号")
    String monitorUserWorkNo;
    @ApiModelProperty(value = "班长用户姓名")
    String monitorUserRealName;
    @ApiModelProperty(value = "人员代码")
    String userCode;
    @ApiModelProperty(value = "班组")
    String teamName;
    @ApiModelProperty(value = "班次")
    String classNoName;
    @ApiModelProperty(value = "所属区域")
    String subordinateRegion;
    @ApiModelProperty(value = "所属区域id")
    Integer factoryModelId;
    @ApiModelProperty(value = "设备编号")
    String equipmentCode;
    @ApiModelProperty(value = "状态 0 启用 1 关闭")
    Integer status;
    @ApiModelProperty(value = "创建人")
    String createUserName;
    /**
     * The date is written as text in this pattern rather than epoch milliseconds, and incoming
     * JSON must use the same pattern to parse.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    Date createTime;
    @ApiModelProperty(value = "修改人")
    String updateUserName;
    @ApiModelProperty(value = "修改时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    Date updateTime;

    /**
     * Each of these three fields packs several codes into one String instead of a list, so code
     * that needs single codes must parse the text.
     */
    @ApiModelProperty(value = "所属工序（,\"A01\",\"B01\",）")
    String subordinateProcess;
    @ApiModelProperty(value = "所属模块（,\"A01\",\"B01\",）")
    String subordinateModule;
    @ApiModelProperty(value = "所属系列（,\"A01\",\"B01\",）")
    String subordinateSeries;
}
