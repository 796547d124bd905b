package com.sw.mes.core.utils;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.sw.mes.core.dto.EasyExcelIndex;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * Reads uploaded Excel files into row objects and writes row objects to an Excel download, on
 * EasyExcel (columns bound by the rows' {@code @ExcelProperty} headers).
 */
public class EasyExcelUtils {

    private static final String XLSX_CONTENT_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * Reads one sheet of the uploaded file into objects of rowModel's class, matching columns to
     * the class's {@code @ExcelProperty} headers and skipping empty rows.
     *
     * @param file          the uploaded .xlsx or .xls file
     * @param rowModel      an object of the row class (only its class is used)
     * @param sheetNo       the sheet to read, counted from 1
     * @param headLineNum   how many rows at the top of the sheet are headers
     * @return the list of rows, each an {@link EasyExcelIndex} knowing its Excel row number when
     *         the class extends it; null when no file or an empty file was sent
     */
    public static Object readExcel2(MultipartFile file, Object rowModel, int sheetNo, int headLineNum) {
        if (file == null || file.isEmpty()) {
            return null;
        }
        List<Object> rows = new ArrayList<>();
        try (InputStream in = file.getInputStream()) {
            EasyExcel.read(in, rowModel.getClass(), new AnalysisEventListener<Object>() {
                @Override
                public void invoke(Object data, AnalysisContext context) {
                    if (data instanceof EasyExcelIndex) {
                        ((EasyExcelIndex) data).setRowIndex(context.readRowHolder().getRowIndex() + 1);
                    }
                    rows.add(data);
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext context) {
                }
            }).sheet(sheetNo - 1).headRowNumber(headLineNum).doRead();
        } catch (IOException e) {
            throw new RuntimeException("读取Excel文件失败：" + e.getMessage(), e);
        }
        return rows;
    }

    /**
     * Sends the rows as an .xlsx download named fileName.xlsx, with one sheet named sheetName whose
     * header is the {@code @ExcelProperty} names of clazz.
     */
    public static void write(HttpServletResponse response, Class<?> clazz, String fileName, String sheetName,
                             List<?> data) throws IOException {
        String encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replace("+", "%20");
        response.setContentType(XLSX_CONTENT_TYPE);
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + encodedName + ".xlsx");
        EasyExcel.write(response.getOutputStream(), clazz).sheet(sheetName).doWrite(data);
    }
}
