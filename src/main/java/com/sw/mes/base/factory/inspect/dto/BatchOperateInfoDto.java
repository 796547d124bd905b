/*
 * Request body for batch actions on grade code records, where one action applies to every listed
 * id.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 等级码维护批量操作入参实体类
 *
 */
@Data
@ApiModel("等级码维护批量操作Dto")
public class BatchOperateInfoDto {
    @ApiModelProperty("操作状态[0、批量禁用或外发标识；1：批量生效或解除外发标识；2：批量删除]")
    Integer operateStatus;

    @ApiModelProperty("修改者")
    String userUpdate;

    @ApiModelProperty("备注")
    String remark;

    /**
     * Integer ids, unlike the Long ids of the outgoing-mark batch request.
     */
    @ApiModelProperty("id集合")
    List<Integer> idList;


}
