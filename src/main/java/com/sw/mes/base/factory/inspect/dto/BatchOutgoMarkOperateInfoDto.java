/*
 * Request body for batch outgoing-mark actions, where one operation code, editor and remark apply
 * to every id in the list.
 */
package com.sw.mes.base.factory.inspect.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 外发标识批量操作时入参实体类
 *
 */
@Data
@ApiModel("外发标识批量操作Dto")
public class BatchOutgoMarkOperateInfoDto {

    @ApiModelProperty("操作状态[0、外发标识；1：解除外发标识；2：批量删除]")
    Integer operateStatus;

    @ApiModelProperty("修改者")
    String userUpdate;

    @ApiModelProperty("备注")
    String remark;

    /**
     * Ids are Long here, not Integer.
     */
    @ApiModelProperty("id集合")
    List<Long> idList;

}
