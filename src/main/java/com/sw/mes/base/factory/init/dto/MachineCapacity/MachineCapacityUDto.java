/*
 * Carries a change to processing capabilities, for one record by id or for several by ids, with
 * the same capability fields as the batch creation object; the R&D flag and effective time are
 * required.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改设备加工能力对象：单条修改给 id，批量修改给 ids；设备不允许修改。
 */
@ApiModel(value = "修改设备加工能力对象")
@Data
public class MachineCapacityUDto {

    @ApiModelProperty("设备加工能力id（单条修改）")
    Integer id;

    /**
     * Neither id nor ids is validated, so a request may carry both or neither.
     */
    @ApiModelProperty("设备加工能力id集合（批量修改）")
    List<Integer> ids;

    /**
     * May be sent, but the equipment of a record is not to be changed.
     */
    @ApiModelProperty("设备Id，修改时设备id不允许修改")
    Long equipmentId;

    @NotNull(message = "是否研发不能为空")
    @ApiModelProperty(value = "是否研发", required = true)
    Boolean rdlogo;

    @ApiModelProperty("已开炉次")
    Integer usedCount;

    @ApiModelProperty("在建额定炉次")
    Integer ratedCount;

    @ApiModelProperty("研发唯一标识")
    String rdonlylogo;

    @ApiModelProperty("产品类别")
    String productType;

    @ApiModelProperty(value = "导电型号", required = true)
    String capacityInfoConductionType;

    @ApiModelProperty(value = "规格", required = true)
    String capacityInfoSpecification;

    @ApiModelProperty(value = "产品等级", required = true)
    String capacityInfoProductRank;

    @ApiModelProperty(value = "掺杂剂", required = true)
    String capacityInfoDopant;

    @ApiModelProperty("产品简称")
    String capacityInfoSimpleName;

    @NotNull(message = "生效时间不能为空")
    @ApiModelProperty(value = "生效时间；0：立即生效，1：下一炉次生效", required = true)
    Integer takeEffectTime;

    @ApiModelProperty("理论产能")
    Integer theoryCapacity;

    @ApiModelProperty("单位")
    String unit;

    @ApiModelProperty("电阻类型")
    String resistanceType;
}
