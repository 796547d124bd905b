/*
 * Imports RoundSpellRule rows from an uploaded Excel file and looks rules up by spec and rule
 * type. importExcel hands the file to getDataFromExcel, which opens the first sheet as .xlsx or
 * .xls and checks the header width. It then turns each later row into a rule and calls saveAll
 * only once every row has passed. saveAll saves each rule and publishes a RoundSpellRuleEvent for
 * it. The import reports its outcome as a return value: null on success, otherwise a message that
 * names the problem and, for read errors, the row, column and cell content.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.RoundSpellRuleDao;
import com.sw.mes.base.factory.inspect.entity.RoundSpellRule;
import com.sw.mes.base.factory.inspect.event.RoundSpellRuleEvent;
import com.sw.mes.base.factory.inspect.service.RoundSpellRuleService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service 接口实现类
 */
@Service
@Transactional
public class RoundSpellRuleServiceImpl extends BaseServiceImpl<RoundSpellRule>
        implements RoundSpellRuleService {


    RoundSpellRuleDao dao;

    /**
     * Used only to publish one RoundSpellRuleEvent per saved rule.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    public void setDao(RoundSpellRuleDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    /**
     * 导入excel
     *
     * @param file 文件
     * @return 返回异常预警信息
     */
    @Override
    public String importExcel(MultipartFile file) {
        // A null result means the whole file was imported; any string is a message for the user.
        return getDataFromExcel(file);
    }

    /**
     * 根据规则查询
     *
     * @param specs    字符串规格
     * @param ruleType 规则类型
     */
    @Override
    public List<RoundSpellRule> findRuleBySpecs(String specs, int ruleType) {
        // Passes spec and rule type to the DAO unchanged.
        return dao.findBySpecsAndRuleType(specs, ruleType);
    }

    /**
     * 获取Excel中的数据
     *
     * @param file excel文件
     * @return 成功时返回null，出错时返回提示信息
     */
    String getDataFromExcel(MultipartFile file) {
        //声明文件输入流对象
        InputStream fis = null;
        //最近一次成功读取的行号，用于错误提示
        int num = 1;
        //表头列数: the rows below read 14 columns (0 to 13), so the header has 14 cells
        int size = 14;
        // Declared outside try so the catch blocks can report the column and content of the last
        // cell read when parsing fails.
        Cell cell = null;
        Workbook workbook = null;
        try {
            fis = file.getInputStream();
            //获取文件名称区分文件格式
            String fileName = file.getOriginalFilename();
            assert fileName != null;
            //初始化Workbook
            String name = ".xlsx";
            // Any name containing .xlsx is opened as XSSF and everything else as the older .xls
            // format; a file that is neither makes the constructor throw, which the general catch
            // reports with column 0.
            if (fileName.contains(name)) {
                workbook = new XSSFWorkbook(fis);
            } else {
                workbook = new HSSFWorkbook(fis);
            }
            //获取excel中的第一个sheet
            Sheet sheet = workbook.getSheetAt(0);
            Row rowHead = sheet.getRow(0);
            // Counts the header cells that actually exist, so the header must hold exactly 14
            // defined cells, matching columns 0 to 13 read below.
            if (rowHead.getPhysicalNumberOfCells() != size) {//获取列表头的数量(所有的数量)
                return "单元格数量不匹配";
            }
            // getLastRowNum is zero-based, so looping i from 1 to it inclusive covers every data
            // row. A header-only sheet runs the loop zero times, saves an empty list and returns
            // null.
            int totalRowNum = sheet.getLastRowNum();   //假设第一行为标题行，获取列表整体的长度(所有的长度)
            List<RoundSpellRule> ruleList = new ArrayList<>();
            for (int i = 1; i <= totalRowNum; i++) {
                RoundSpellRule roundSpellRule = new RoundSpellRule();
                Row row = sheet.getRow(i);
                // A gap row anywhere in the data rejects the whole file, since nothing is saved
                // until the loop finishes.
                if (row == null) {
                    return "不允许导入空白数据,请编辑后重新导入";
                }
                cell = row.getCell(0);
                // Columns 0, 11, 12 and 13 are required and must be text; getStringCellValue on a
                // numeric cell throws IllegalStateException, which becomes the format-error
                // message.
                if (null == cell || "".equals(cell.getStringCellValue())) {
                    return "规则不能为空,请编辑后重新导入";
                }
                roundSpellRule.setSpecs(cell.getStringCellValue());
                cell = row.getCell(1);
                if (cell != null) {
                    roundSpellRule.setProductGrade(cell.getStringCellValue());
                }
                cell = row.getCell(2);
                if (cell != null) {
                    roundSpellRule.setExperimentGrade(cell.getStringCellValue());
                }
                cell = row.getCell(3);
                if (cell != null) {
                    roundSpellRule.setLength(cell.getStringCellValue());
                }
                cell = row.getCell(4);
                if (cell != null) {
                    // Columns 4 and 7 to 10 are read as numbers and truncated by the int cast, so
                    // 2.7 becomes 2; a text cell here throws IllegalStateException.
                    roundSpellRule.setDiamDiff((int) cell.getNumericCellValue());
                }
                cell = row.getCell(5);
                if (cell != null) {
                    roundSpellRule.setOrderType(cell.getStringCellValue());
                }
                cell = row.getCell(6);
                if (cell != null) {
                    roundSpellRule.setArea(cell.getStringCellValue());
                }
                cell = row.getCell(7);
                if (cell != null) {
                    roundSpellRule.setTwist((int) cell.getNumericCellValue());
                }
                cell = row.getCell(8);
                if (cell != null) {
                    roundSpellRule.setThin((int) cell.getNumericCellValue());
                }
                cell = row.getCell(9);
                if (cell != null) {
                    roundSpellRule.setThinCut((int) cell.getNumericCellValue());
                }
                cell = row.getCell(10);
                if (cell != null) {
                    roundSpellRule.setBevel((int) cell.getNumericCellValue());
                }
                cell = row.getCell(11);
                if (null == cell || "".equals(cell.getStringCellValue())) {
                    return "创建人不能为空,请编辑后重新导入";
                }
                roundSpellRule.setUserCreate(cell.getStringCellValue());
                // user_update and gmt_update are NOT NULL too: an imported rule starts with its
                // creator and creation time there.
                roundSpellRule.setUserUpdate(cell.getStringCellValue());
                cell = row.getCell(12);
                if (null == cell || "".equals(cell.getStringCellValue())) {
                    return "导电型号不能为空,请编辑后重新导入";
                }
                roundSpellRule.setConductiveModel(cell.getStringCellValue());
                cell = row.getCell(13);
                if (null == cell || "".equals(cell.getStringCellValue())) {
                    return "产品类型不能为空,请编辑后重新导入";
                }
                roundSpellRule.setProductType(cell.getStringCellValue());
                // The same Date object serves as both creation and update time, so the two are
                // equal for a new rule.
                roundSpellRule.setGmtCreate(new Date());
                roundSpellRule.setGmtUpdate(roundSpellRule.getGmtCreate());
                ruleList.add(roundSpellRule);
                // Records the 1-based sheet row of the last good row. If row i = 3 then fails, num
                // is 3 and the message reports row num + 1 = 4, which is that failing row.
                num = i + 1;
            }
            // Saving happens only after every row passed validation, so a validation message means
            // this call saved nothing.
            this.saveAll(ruleList);
        } catch (IllegalStateException e) {
            int cellNum = 0;
            String data = "";
            if (null != cell) {
                cellNum = cell.getColumnIndex() + 1;
                int cellType = cell.getCellType();
                // Type code 0 is POI's numeric cell type, read as a number; any other type uses
                // toString.
                if (0 == cellType) {
                    data = String.valueOf(cell.getNumericCellValue());
                } else {
                    data = cell.toString();
                }
            }
            e.printStackTrace();
            return "异常数据: 第" + (num + 1) + "行," + "第" + cellNum + "列," + "数据为:" + data + " 数据格式错误";
        } catch (Exception e) {
            // currentTransactionStatus fails without a transaction, hence the check; marking
            // rollback-only undoes saves already made in this transaction once the outer call
            // ends.
            if (TransactionSynchronizationManager.isActualTransactionActive()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            }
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
            return "异常数据: 第" + (num + 1) + "行," + "第" + cellNum + "列," + "数据为:" + data;
        } finally {
            //关闭文件输入流
            try {
                // Both the stream and the workbook are closed on every path; a failure while
                // closing is printed and does not change the returned message.
                if (fis != null) {
                    fis.close();
                }
                if (workbook != null) {
                    workbook.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when every row was saved, signalling success with null.
        return null;
    }

    @Override
    public void saveAll(List<RoundSpellRule> ruleList) {
        // Each rule is saved before its event is published, one event per rule in list order.
        for (RoundSpellRule rule : ruleList) {
            saveOrUpdate(rule);
            applicationContext.publishEvent(new RoundSpellRuleEvent(rule));
        }
    }
}
