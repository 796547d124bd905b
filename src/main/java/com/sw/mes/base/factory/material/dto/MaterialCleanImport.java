/*
 * Maps one spreadsheet row of raw-material cleaning product data onto String fields. EasyExcel
 * binds each field to the column whose header text matches its @ExcelProperty value, and Lombok
 * @Data generates the accessors.
 */
package com.sw.mes.base.factory.material.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import com.sw.mes.core.dto.EasyExcelIndex;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MaterialCleanImport extends EasyExcelIndex {
    @ApiModelProperty(value = "物料编码")
    @ExcelProperty("物料编码")
    String code;
    @ApiModelProperty(value = "物料名称")
    @ExcelProperty("物料名称")
    String name;
    @ApiModelProperty(value = "成品编码")
    @ExcelProperty("成品编码")
    String finishedCode;
    @ApiModelProperty(value = "硅料种类")
    @ExcelProperty("硅料种类")
    String siliconType;
    @ApiModelProperty(value = "厂家/来源")
    @ExcelProperty("厂家/来源")
    String factory;
    @ApiModelProperty(value = "掺杂类型")
    @ExcelProperty("掺杂类型")
    String dopedType;
    @ApiModelProperty(value = "等级")
    @ExcelProperty("等级")
    String level;
    @ApiModelProperty(value = "硅料代码")
    @ExcelProperty("硅料代码")
    String siliconCode;
    @ApiModelProperty(value = "电阻范围")
    @ExcelProperty("电阻范围")
    String resistanceRange;
}
