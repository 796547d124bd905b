/*
 * Carries one set of processing capabilities to be applied to many pieces of equipment at once.
 * Validation requires the equipment list with 1 to 1000 ids, the R&D flag and the effective-time
 * choice; the capability fields describe conduction type, specification, rank and dopant.
 */
package com.sw.mes.base.factory.init.dto.MachineCapacity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 批量增加设备加工能力对象：同一组加工能力配到多台设备，已配置的设备按生效时间更新。
 */
@ApiModel("批量增加设备加工能力Dto")
@Data
public class MachineCapacityBatchCDto {

    /**
     * A null list, an empty list or one with 1001 ids fails validation; repeated ids are not
     * rejected here.
     */
    @NotNull(message = "设备id集合不能为空")
    @Size(min = 1, max = 1000, message = "每次修改数量只能在1-1000台")
    @ApiModelProperty(value = "设备Ids", required = true)
    List<Long> equipmentIds;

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

    /**
     * The docs mark the four capability fields required, but no annotation checks them.
     */
    @ApiModelProperty(value = "导电型号", required = true)
    String capacityInfoConductionType;

    @ApiModelProperty(value = "规格", required = true)
    String capacityInfoSpecification;

    @ApiModelProperty(value = "产品等级", required = true)
    String capacityInfoProductRank;

    @ApiModelProperty(value = "掺杂剂", required = true)
    String capacityInfoDopant;

    @ApiModelProperty("产品简称")
    String simpleName;

    /**
     * 0 applies at once, 1 from the next furnace run; no annotation limits the value to these two.
     */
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
