package com.sw.mes.core.dto;

import com.alibaba.excel.annotation.ExcelIgnore;

import lombok.Data;

/**
 * Base of a row read from an Excel sheet: the reader (EasyExcelUtils.readExcel2) sets rowIndex to
 * the row's number as Excel shows it (1 is the first row), so that messages can name the row.
 */
@Data
public class EasyExcelIndex {

    @ExcelIgnore
    private Integer rowIndex;
}
