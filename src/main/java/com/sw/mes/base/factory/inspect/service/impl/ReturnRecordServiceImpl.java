/*
 * Exports ReturnRecord entities as an .xls download and saves batches of them. exportExcel builds
 * a JPA Specification from the request's parameters and loads the matching records through the
 * inherited findByExampleSort. It then passes them to getExportExcel, which builds one sheet with
 * a 23-column header row and one row per record, and streams the workbook into the HTTP response
 * as an attachment. saveAll hands a whole list to the DAO. The DAO is injected once through the
 * setter, which also gives it to the base class.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.ReturnRecordDao;
import com.sw.mes.base.factory.inspect.entity.ReturnRecord;
import com.sw.mes.base.factory.inspect.service.ReturnRecordService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.utils.DateUtil;
import com.sw.mes.core.utils.DynamicSpecifications;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReturnRecordServiceImpl extends BaseServiceImpl<ReturnRecord> implements ReturnRecordService {

    /**
     * Kept as the concrete DAO type so saveAll can call its batch save directly; the same instance
     * is also registered with the base class.
     */
    ReturnRecordDao dao;

    @Autowired
    public void setDao(ReturnRecordDao dao) {
        // Registers the DAO with BaseServiceImpl so the inherited base methods work on this same
        // DAO.
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public void exportExcel(HttpServletRequest request, HttpServletResponse resp) {
        // Filter conditions are read from the request; the empty SearchFilter array passes no
        // extra conditions of its own.
        Specification<ReturnRecord> spec = DynamicSpecifications.bySearchFilter(request, ReturnRecord.class, new SearchFilter[0]);
        // The null second argument is passed as the sort, so no explicit ordering is requested for
        // the exported rows.
        List<ReturnRecord> returnRecordList = this.findByExampleSort(spec, null);
        try {
            // An IOException from writing the workbook is printed below and not rethrown, so the
            // caller returns normally even if the download was cut short.
            getExportExcel(returnRecordList, request, resp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveAll(List<ReturnRecord> returnRecordList) {
        // Delegates the whole list to the DAO's batch save inside this class's transaction.
        dao.saveAll(returnRecordList);
    }

    /**
     * Row 0 holds the header and record i goes to row i + 1, so three records fill rows 1 to 3.
     * Header and body column indexes must stay in step, and adding a column also means raising the
     * autosize bound below.
     */
    private void getExportExcel(List<ReturnRecord> returnRecordList, HttpServletRequest request, HttpServletResponse resp) throws IOException {
        // With no records nothing is written and no download headers are set, so the request ends
        // without a file.
        if (returnRecordList.size() == 0) {
            return;
        }
        // 得到excel的Workbook对象
        HSSFWorkbook wb = new HSSFWorkbook();
        // 在工作簿中创建一个表格空间（sheet）
        HSSFSheet sheet = wb.createSheet("圆棒退库记录");
        // 创建一行（row）
        HSSFRow row = sheet.createRow(0);

        // 第一行表头
        row.createCell(0).setCellValue("晶段编号");
        row.createCell(1).setCellValue("退库单号");
        row.createCell(2).setCellValue("接收类型");
        row.createCell(3).setCellValue("状态");
        row.createCell(4).setCellValue("是否复检");
        row.createCell(5).setCellValue("去向");
        row.createCell(6).setCellValue("退库类型");
        row.createCell(7).setCellValue("操作人");
        row.createCell(8).setCellValue("操作时间");
        row.createCell(9).setCellValue("确认人");
        row.createCell(10).setCellValue("确认时间");
        row.createCell(11).setCellValue("产品等级");
        row.createCell(12).setCellValue("实验等级");
        row.createCell(13).setCellValue("规格");
        row.createCell(14).setCellValue("入库长度");
        row.createCell(15).setCellValue("入库重量");
        row.createCell(16).setCellValue("圆棒长度");
        row.createCell(17).setCellValue("圆棒重量");
        row.createCell(18).setCellValue("细减长");
        row.createCell(19).setCellValue("崩晶线");
        row.createCell(20).setCellValue("晶段类型");
        row.createCell(21).setCellValue("复检类型");
        row.createCell(22).setCellValue("备注");
        //循环写入表体信息
        for (int i = 0; i < returnRecordList.size(); i++) {
            //创建行数(下标为0的是标题行)
            row = sheet.createRow(i + 1);
            //得到要导出的对象
            ReturnRecord returnRecord = returnRecordList.get(i);
            // A null field leaves its cell uncreated, so it shows as blank rather than as the text
            // null.
            if (returnRecord.getSectionNo() != null) {
                row.createCell(0).setCellValue(returnRecord.getSectionNo());
            }
            if (returnRecord.getOrderNo() != null) {
                row.createCell(1).setCellValue(returnRecord.getOrderNo());
            }
            if (returnRecord.getWithdrawingType() != null) {
                row.createCell(2).setCellValue(returnRecord.getWithdrawingType());
            }
            if (returnRecord.getState() != null) {
                String stateName = "";
                // Codes 0 to 4 and 9 get labels. Any other code, such as 5, falls to default and
                // writes an empty string, while a null state writes no cell at all.
                switch (returnRecord.getState()) {
                    case 0:
                        stateName = "待确认";
                        break;
                    case 1:
                        stateName = "已确认";
                        break;
                    case 2:
                        stateName = "部分接收";
                        break;
                    case 3:
                        stateName = "拒收";
                        break;
                    case 4:
                        stateName = "取消";
                        break;
                    case 9:
                        stateName = "待出库";
                        break;

                    default:
                        break;
                }
                row.createCell(3).setCellValue(stateName);
            }
            if (returnRecord.getIsRecheck() != null) {
                // Only 1 counts as yes; any other non-null value, for example 0 or 2, writes 否.
                row.createCell(4).setCellValue(returnRecord.getIsRecheck() == 1 ? "是" : "否");
            }
            if (returnRecord.getPurpose() != null) {
                String purposeName = returnRecord.getPurpose();
                // Purpose is stored as text: "0" and "1" are replaced by labels, and any other
                // value, such as "2", is written unchanged.
                if (returnRecord.getPurpose().equals("0")) {
                    purposeName = "圆棒检验";
                } else if (returnRecord.getPurpose().equals("1")) {
                    purposeName = "方棒检验";
                }
                row.createCell(5).setCellValue(purposeName);
            }
            if (returnRecord.getReturnStation() != null) {
                row.createCell(6).setCellValue(returnRecord.getReturnStation());
            }
            if (returnRecord.getUserName() != null) {
                row.createCell(7).setCellValue(returnRecord.getUserName());
            }
            if (returnRecord.getOperationTime() != null) {
                // Times are written as text in the yyyy-MM-dd HH:mm:ss pattern, not as Excel date
                // values.
                row.createCell(8).setCellValue(DateUtil.formatDate(returnRecord.getOperationTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            if (returnRecord.getConfirmUser() != null) {
                row.createCell(9).setCellValue(returnRecord.getConfirmUser());
            }
            if (returnRecord.getConfirmTime() != null) {
                row.createCell(10).setCellValue(DateUtil.formatDate(returnRecord.getConfirmTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            if (returnRecord.getProductLevel() != null) {
                row.createCell(11).setCellValue(returnRecord.getProductLevel());
            }
            if (returnRecord.getExperGrade() != null) {
                row.createCell(12).setCellValue(returnRecord.getExperGrade());
            }
            if (returnRecord.getSpecs() != null) {
                row.createCell(13).setCellValue(returnRecord.getSpecs());
            }
            if (returnRecord.getInputLength() != null) {
                // doubleValue stores the measurement as a numeric cell rather than text.
                row.createCell(14).setCellValue(returnRecord.getInputLength().doubleValue());
            }
            if (returnRecord.getInstoreWeight() != null) {
                row.createCell(15).setCellValue(returnRecord.getInstoreWeight().doubleValue());
            }
            if (returnRecord.getActualLength() != null) {
                row.createCell(16).setCellValue(returnRecord.getActualLength().doubleValue());
            }
            if (returnRecord.getWeight() != null) {
                row.createCell(17).setCellValue(returnRecord.getWeight().doubleValue());
            }
            if (returnRecord.getFineCutLength() != null) {
                row.createCell(18).setCellValue(returnRecord.getFineCutLength().doubleValue());
            }
            if (returnRecord.getCollapseLine() != null) {
                row.createCell(19).setCellValue(returnRecord.getCollapseLine().doubleValue());
            }
            if (returnRecord.getSectionType() != null) {
                row.createCell(20).setCellValue(returnRecord.getSectionType());
            }
            if (returnRecord.getReCheckType() != null) {
                row.createCell(21).setCellValue(returnRecord.getReCheckType());
            }
            if (returnRecord.getRemark() != null) {
                row.createCell(22).setCellValue(returnRecord.getRemark());
            }
        }
        // Row height is given in twentieths of a point, so 400 gives 20-point rows.
        sheet.setDefaultRowHeight((short) 400);
        // 22 is the last column index and the loop is inclusive, so all 23 columns (0 to 22) are
        // auto-sized after the data is in place.
        int num = 22;
        for (int i = 0; i <= num; i++) {
            sheet.autoSizeColumn(i);
        }
        String fileName = "圆棒退库记录.xls";
        //获取头用来判断什么浏览器
        String userAgentHeader = request.getHeader("user-agent");
        // A missing User-Agent header becomes an empty string, which takes the else branch.
        String userAgent = userAgentHeader == null ? "" : userAgentHeader.toLowerCase();
        // Agents whose lowercased string contains msie or like gecko get a percent-encoded UTF-8
        // name; every other agent takes the branch below.
        if (userAgent.contains("msie") || userAgent.contains("like gecko")) {
            //ie浏览器
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } else {
            // Reads the UTF-8 bytes back as ISO-8859-1, one char per byte, so when the header is
            // written as ISO-8859-1 the name's original UTF-8 bytes go out unchanged.
            fileName = new String(fileName.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        }
        OutputStream output = resp.getOutputStream();
        // reset clears any buffered content and earlier headers, so only the headers set below go
        // with the file.
        resp.reset();
        // attachment makes the client save the body as a file named fileName instead of displaying
        // it.
        resp.setHeader("Content-disposition", "attachment; filename=" + fileName);
        resp.setContentType("application/msexcel");
        // HSSFWorkbook writes the binary .xls format, which matches the .xls file name and the
        // msexcel content type.
        wb.write(output);
        output.flush();
        output.close();
    }
}
