/*
 * Holds one flattened row of an ERP production-order query, joining columns from the order header,
 * the parent (finished item) row and the component row into a single object. Lombok @Data
 * generates the public getters, setters, equals, hashCode and toString, and the Swagger
 * annotations only document each field for the API model. When the same column exists in both the
 * parent and component tables, the component copy takes a trailing "1" (qty/qty1, whCode/whCode1,
 * remark/remark1). There is no logic and no shared state: each instance is filled by whatever maps
 * the query result and then read field by field.
 */
package com.sw.mes.base.erp.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * erp订单查询Dto
 */
@ApiModel("erp订单查询Dto")
@Data
public class ErpOrderDto {

    /**
     * The only field that is explicitly private and carries no API description. Lombok still gives
     * it a public getter and setter like every other field.
     */
    private  Long id;

    /**
     * The required flag here, and on allocateId and modId, is only documentation for the API
     * model. Nothing in this class rejects a null value, and every field uses a wrapper type, so a
     * missing column stays null rather than becoming 0.
     */
    @ApiModelProperty(value = "MoId 生产令单表头ID【工单主表】", required = true)
    Integer moId;

    @ApiModelProperty(value = "MoCode 生产订单号码【工单主表】")
    String moCode;

    @ApiModelProperty(value = "Define10 表头自定义项10【工单主表】")
    String define10;

    @ApiModelProperty(value = "VTid 模板ID 【工单主表】")
    Integer vtid;

    @ApiModelProperty(value = "母件的审核模板ID 【工单主表】")
    Integer relsvtId;

    @ApiModelProperty(value = "单据条码 【工单主表】")
    String csysBarCode;

    /**
     * Line number of the parent row. The component table's own sequence number is kept apart in
     * sortSeq1.
     */
    @ApiModelProperty(value = "行号【工单母键表】")
    Integer sortSeq;

    @ApiModelProperty(value = "MoClass 标准/非标准生产订单(1/2) 【工单母键表】")
    Integer moClass;

    @ApiModelProperty(value = "MoTypeId 生产订单类别  【工单母键表】")
    Integer moTypeId;

    /**
     * Parent quantities are Long, while auxQty, orgQty and the picking quantities are Integer.
     * Code that copies values between these fields must convert between the two types and must
     * handle null.
     */
    @ApiModelProperty(value = "Qty 生产订单数量【工单母键表】")
    Long qty;

    @ApiModelProperty(value = "MrpQty Mrp净算量【工单母键表】")
    Long mrpQty;

    @ApiModelProperty(value = "AuxUnitCode 辅助计量单位 【工单母键表】")
    String auxUnitCode;

    @ApiModelProperty(value = "AuxQty 辅助数量  【工单母键表】")
    Integer auxQty;

    @ApiModelProperty(value = "MoLotCode 生产批号【工单母键表】")
    String moLotCode;

    @ApiModelProperty(value = "WhCode 仓库代号  【工单母键表】")
    String whCode;

    @ApiModelProperty(value = "MDeptCode 生产部门 【工单母键表】")
    String mdeptCode;

    /**
     * The numeric tracking codes listed in the description are read as-is from the ERP. Field
     * soType1 carries the same coding for the component row.
     */
    @ApiModelProperty(value = "需求跟踪方式 0无来源 1销售订单行 3出口订单行 4需求分类 5 销售订单 6出口订单【工单母键表】")
    Integer soType;

    @ApiModelProperty(value = "需求跟踪DId【工单母键表】")
    String sodId;

    @ApiModelProperty(value = "需求跟踪号  【工单母键表】")
    String soCode;

    @ApiModelProperty(value = "需求跟踪行号 【工单母键表】")
    Integer soSeq;

    @ApiModelProperty(value = "BomId 物料清单Id【工单母键表】")
    Integer bomId;

    @ApiModelProperty(value = "InvCode 存货编码【工单母键表】")
    String invCode;

    @ApiModelProperty(value = "Define23 表体自定义项2 【工单母键表】")
    String define23;

    @ApiModelProperty(value = "WIPType WIP属性(1入库/2工序/3领料/5基于BOM)【工单母键表】 ")
    Integer wipType;

    @ApiModelProperty(value = "备注【工单母键表】")
    String remark;

    @ApiModelProperty(value = "来源生产订单表头ID 【工单母键表】")
    Integer sourceMoId;

    @ApiModelProperty(value = "来源生产订单明细ID 【工单母键表】")
    Integer sourceModId;

    @ApiModelProperty(value = "来源不良品处理单表头ID 【工单母键表】")
    Integer sourceqcId;

    @ApiModelProperty(value = "来源不良品处理单明细ID 【工单母键表】")
    Integer sourceqcdId;

    @ApiModelProperty(value = "由子件的Id产生集合订单 【工单母键表】")
    Integer palLocateId;

    @ApiModelProperty(value = "集合订单标记 【工单母键表】")
    Integer collectiveFlag;

    @ApiModelProperty(value = "销售订单/出口订单(1/3) 【工单母键表】")
    Integer orderType;

    @ApiModelProperty(value = "订单号码【工单母件表】")
    String orderCode;

    @ApiModelProperty(value = "销售订单明细Id 【工单母键表】")
    Integer orderdId;

    @ApiModelProperty(value = "1产品检验 2在库检验--有子件 【工单母键表】")
    Integer sourceqcvouchType;

    @ApiModelProperty(value = "原数量 【工单母键表】")
    Integer orgQty;

    @ApiModelProperty(value = "锁定标记 【工单母键表】")
    Integer fmFlag;

    @ApiModelProperty(value = "bom类型【工单母键表】")
    Integer bomType;

    @ApiModelProperty(value = "领料申请标识【工单母键表】")
    Integer requisitionFlag;

    @ApiModelProperty(value = "子件的模板ID 【工单母键表】")
    Integer allovTid;

    @ApiModelProperty(value = "子件的审核模板ID 【工单母键表】")
    Integer relsAllovTid;

    @ApiModelProperty(value = "单据行条码 【工单母键表】")
    String cbsysBarCode;

    @ApiModelProperty(value = "返工单类型 0:无返工单 1:服务单返工 2:返修登记单返工 【工单母键表】")
    Integer sourcesvcvouchType;

    /**
     * Together with moId, this and modId are the three fields marked required. They tie a
     * component row back to its order header and its parent detail row.
     */
    @ApiModelProperty(value = "AllocateId 子件资料Id 【工单子键表】", required = true)
    Integer allocateId;

    @ApiModelProperty(value = "MoDId 生产订单明细ID【工单子键表】", required = true)
    Integer modId;

    /**
     * Component-table counterpart of sortSeq. The "1" suffix only avoids a name clash after the
     * join.
     */
    @ApiModelProperty(value = "SortSeq 序号【工单子键表】")
    Integer sortSeq1;

    @ApiModelProperty(value = "OpSeq 工序行号  【工单子键表】")
    String opSeq;

    @ApiModelProperty(value = "ComponentId 子件物料ID  【工单子键表】")
    Integer componentId;

    @ApiModelProperty(value = "FVFlag 固定/变动批量(0/1)  【工单子键表】")
    Integer fvFlag;

    /**
     * Component quantity, kept apart from the parent quantity in qty. It can be compared with
     * issQty to see how much of the component has been issued so far.
     */
    @ApiModelProperty(value = "Qty 数量【工单子键表】")
    Long qty1;

    @ApiModelProperty(value = "IssQty 已领量  【工单子键表】")
    Long issQty;

    @ApiModelProperty(value = "WhCode 仓库代号【工单子键表】")
    String whCode1;

    @ApiModelProperty(value = "LotNo 批号 【工单子键表】")
    String lotNo;

    @ApiModelProperty(value = "WIPType WIP属性(1入库/2工序/3领料/5基于BOM)【工单子键表】")
    Integer wipType1;

    @ApiModelProperty(value = "ByproductFlag 是否联副产品【工单子键表】")
    Integer byProductFlag;

    @ApiModelProperty(value = "InvCode 存货编码【工单子键表】")
    String invCode1;

    @ApiModelProperty(value = "OpComponentId BOM子件资料ID 【工单子键表】")
    Integer opComponentId;

    @ApiModelProperty(value = "备注【工单子键表】")
    String remark1;

    @ApiModelProperty(value = "产出类型(1:空/2:联产品/3:副产品)【工单子键表】")
    Integer productPype;

    @ApiModelProperty(value = "需求跟踪方式 0无来源 1销售订单行 3出口订单行 4需求分类 5 销售订单 6出口订单【工单子键表】")
    Integer soType1;

    @ApiModelProperty(value = "需求跟踪DId【工单子键表】")
    String sodId1;

    @ApiModelProperty(value = "领料申请标识【工单子键表】")
    Integer requisitionFlag1;

    @ApiModelProperty(value = "单据行条码【工单子键表】")
    String csubsysBarCode;

    @ApiModelProperty(value = "检货数量【工单子键表】")
    Integer pickingQty;

    @ApiModelProperty(value = "辅助检货数量【工单子键表】")
    Integer pickingAuxQty;

    /**
     * Per its description, this is the upper-level order quantity used when the quantities of a
     * collective order are calculated.
     */
    @ApiModelProperty(value = "集合订单上层的数量（计算的时候用）【工单子键表】")
    Long upperMoQty;

    @ApiModelProperty(value = "是否库存表外领【工单子键表】")
    Integer invAlloeFlag;

    /**
     * The fields from here down are described as newly added columns. Like the rest, they are
     * plain values with no link to the fields above.
     */
    @ApiModelProperty(value = "生产订单行号【新增字段】")
    Integer imoseq;

    @ApiModelProperty(value = "子订单id【新增字段】")
    Integer iorderdid;

    @ApiModelProperty(value = "批次供应商【新增字段】")
    String cbatchproperty9;

    @ApiModelProperty(value = "子件行号【新增字段】")
    Integer irowno;

    @ApiModelProperty(value = "销售订单子表【新增字段】")
    String ipesodid;

    @ApiModelProperty(value = "需求跟踪行号【新增字段】")
    Integer ipesoseq;

    @ApiModelProperty(value = "需求跟踪行号【新增字段】")
    Integer bcanreplace;

    @ApiModelProperty(value = "批次【新增字段】")
    String cbatch;


}
