/*
 * Carries one material-model-to-process-path row for display: identifiers, names, version, last
 * editor and time, status and processing order type. Lombok supplies the accessors, a no-arg
 * constructor and a 14-argument constructor, while a hand-written 13-argument constructor fills
 * every field except the order type name. That name is never read from its field but derived from
 * orderType whenever the getter runs.
 */
package com.sw.mes.base.technology.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.sw.mes.core.enums.EnumValuesFactory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "产品工艺Dto")
public class MaterialPathVo {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("物料模型ID")
    private Integer materialModelId;

    @ApiModelProperty("物料模型编码")
    private String materialModelCode;

    @ApiModelProperty("物料模型名称")
    private String materialModelName;

    @ApiModelProperty("物料规格")
    private String specification;

    @ApiModelProperty("路径ID")
    private Integer pathId;

    @ApiModelProperty("路径名称")
    private String pathName;

    @ApiModelProperty("路径编码")
    private String pathCode;

    @ApiModelProperty("版本")
    private int version;

    @ApiModelProperty("创建/修改人")
    private String userCreate;

    @ApiModelProperty("创建/修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date gmtCreate;

    @ApiModelProperty("状态（false:未生效，true:生效）")
    private Boolean status;

    @ApiModelProperty("加工工单类型")
    private Integer orderType;

    @ApiModelProperty("加工工单类型(名称)")
    private String orderTypeName;

    /**
     * Replaces the Lombok getter, so any value put in orderTypeName through its setter or the
     * all-args constructor is ignored. The text is looked up from orderType through the order type
     * enum on every call, and Jackson serialises this derived value.
     */
    public String getOrderTypeName() {
        return EnumValuesFactory.PlanProcessingOrderOrderType.getText(orderType);
    }

    /**
     * Takes Integer for version, unlike the all-args constructor's int, and leaves orderTypeName
     * unset because the getter derives it.
     */
    public MaterialPathVo(Long id, Integer materialModelId, String materialModelCode, String materialModelName,
            String specification, Integer pathId, String pathName, String pathCode, Integer version, String userCreate,
            Date gmtCreate, Boolean status, Integer orderType) {
        this.id = id;
        this.materialModelId = materialModelId;
        this.materialModelCode = materialModelCode;
        this.materialModelName = materialModelName;
        this.specification = specification;
        this.pathId = pathId;
        this.pathName = pathName;
        this.pathCode = pathCode;
        // Auto-unboxing into the primitive field throws NullPointerException when version is null.
        this.version = version;
        this.userCreate = userCreate;
        this.gmtCreate = gmtCreate;
        this.status = status;
        this.orderType = orderType;
    }

}
