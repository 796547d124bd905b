/*
 * Imports FbAppearRule records from an uploaded Excel file and looks them up by series.
 * importExcel reads the first sheet, requires a six-cell header row, and saves one rule per
 * following row through the base service. It returns null on success, or a message naming the
 * failing row, column and cell value. Each row is saved as soon as it is read, before later rows
 * are checked, and the method catches its own exceptions.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.FbAppearRuleDao;
import com.sw.mes.base.factory.inspect.entity.FbAppearRule;
import com.sw.mes.base.factory.inspect.service.FbAppearRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional
public class FbAppearRuleServiceImpl extends BaseServiceImpl<FbAppearRule> implements FbAppearRuleService {
    FbAppearRuleDao dao;

    @Autowired
    public void setDao(FbAppearRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public String importExcel(MultipartFile file) {
        return getDataFromExcel(file);
    }


    private String getDataFromExcel(MultipartFile file) {
        InputStream fis = null;
        // num holds the 1-based sheet row of the last saved data row and starts at 1 for the
        // header; messages report num + 1. For example, if index 3 fails, rows 1 and 2 set num to
        // 3 and the message says row 4, the Excel row of index 3.
        int num = 1;
        // Expected header cell count, matching the six columns read from each row.
        int size = 6;
        int totalRowNum, i;
        Cell cell = null;
        Workbook wb = null;
        try {
            fis = file.getInputStream();
            String fileName = file.getOriginalFilename();
            assert fileName != null;
            String name = ".xlsx";
            // A name containing .xlsx is parsed as XSSF and anything else as HSSF; the check is
            // case-sensitive, so .XLSX goes to HSSF, and a file in the other format fails into the
            // catch.
            if (fileName.contains(name)) {
                wb = new XSSFWorkbook(fis);
            } else {
                wb = new HSSFWorkbook(fis);
            }
            Sheet sheet = wb.getSheetAt(0);
            Row rowHead = sheet.getRow(0);
            // getPhysicalNumberOfCells counts only cells that exist, so blank header cells lower
            // the count and the file is rejected.
            if (rowHead.getPhysicalNumberOfCells() != size) {
                return "单元格数量不匹配";
            }
            totalRowNum = sheet.getLastRowNum();
            for (i = 1; i <= totalRowNum; i++) {
                FbAppearRule inspectAppearRule = new FbAppearRule();
                Row row = sheet.getRow(i);
                // A missing row ends the import, so any rows after a gap are never read.
                if (row == null) {
                    break;
                }

                cell = row.getCell(0);
                if (cell != null) {
                    // getStringCellValue on a numeric cell throws IllegalStateException, which the
                    // first catch reports as a format error.
                    inspectAppearRule.setSeries(cell.getStringCellValue());
                }
                cell = row.getCell(1);
                if (cell != null) {
                    // Numeric columns are cast to int, dropping any fraction; a text cell here
                    // throws IllegalStateException in the same way.
                    inspectAppearRule.setInspectionType((int) cell.getNumericCellValue());
                }
                cell = row.getCell(2);
                if (cell != null) {
                    inspectAppearRule.setCheckType((int) cell.getNumericCellValue());
                }
                cell = row.getCell(3);
                if (cell != null) {
                    inspectAppearRule.setPiecesRule(cell.getStringCellValue());
                }
                cell = row.getCell(4);
                if (cell != null) {
                    inspectAppearRule.setPiecesNum(cell.getStringCellValue());
                }
                cell = row.getCell(5);
                if (cell != null) {
                    inspectAppearRule.setUserCreate(cell.getStringCellValue());
                }
                super.saveOrUpdate(inspectAppearRule);
                num = i + 1;
            }
            return null;
        } catch (IllegalStateException e) {
            // cell still holds the last cell read, so the message can name its 1-based column and
            // value; type code 0 is POI's numeric type, printed through getNumericCellValue.
            int cellNum = 0;
            String data = "";
            if (null != cell) {
                cellNum = cell.getColumnIndex() + 1;
                int cellType = cell.getCellType();
                if (0 == cellType) {
                    data = String.valueOf(cell.getNumericCellValue());
                } else {
                    data = cell.toString();
                }
            }
            e.printStackTrace();
            return "异常数据: 第" + (num + 1) + "行,第" + cellNum + "列,数据为:" + data + " 数据格式错误";
        } catch (Exception e) {
            int cellNum = 0;
            String data = "";
            if (null != cell) {
                cellNum = cell.getColumnIndex() + 1;
                int cellType = cell.getCellType();
                if (0 == cellType) {
                    data = String.valueOf(cell.getNumericCellValue());
                } else {
                    data = cell.toString();
                }
            }
            e.printStackTrace();
            return "异常数据: 第" + (num + 1) + "行,第" + cellNum + "列,数据为:" + data;
        } finally {
            // Closes the stream and the workbook whatever the outcome; a failure while closing is
            // only printed.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (wb != null) {
                    wb.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<FbAppearRule> findFbAppearRuleBySeries(String equipment) {
        return dao.findBySeries(equipment);
    }

}
