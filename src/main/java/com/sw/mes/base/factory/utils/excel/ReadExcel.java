/*
 * Turns an uploaded Excel sheet into a list of Equipment objects, one for each present row after
 * the header. getExcelInfo stores the services in static fields and checks the file extension;
 * createExcel then opens an HSSF (.xls) or XSSF (.xlsx) POI workbook, and readExcelValue maps the
 * columns of the first sheet. Row and column counts and the last error message live in static
 * fields shared by all callers and instances, so the instance getters report whatever the most
 * recent read left there. Failures come back as a null list, with errorMsg set.
 */
package com.sw.mes.base.factory.utils.excel;

import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.service.DeviceService;
import com.sw.mes.base.factory.init.service.EquipmentService;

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
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: excel数据转化为设备信息
 */
public class ReadExcel {
    //总行数
    private static int totalRows = 0;

    //总列数
    private static int totalCells = 0;

    //错误信息
    private static String errorMsg;

    /**
     * Only getExcelInfo sets this; readExcelValue uses it to resolve codes, so calling createExcel
     * before any getExcelInfo call that passes a service leaves it null.
     */
    private static EquipmentService equipmentService;

    private static DeviceService deviceService;

    public ReadExcel() {
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalCells() {
        return totalCells;
    }

    public String getErrorInfo() {
        return errorMsg;
    }

    public static EquipmentService getEquipmentService() {
        return equipmentService;
    }

    public static DeviceService getDeviceService() {
        return deviceService;
    }

    /**
     * 读取excel. Synchronized, because the counts and the error message are shared by every upload.
     *
     * @param mFile
     * @return
     */
    public static synchronized List<Equipment> getExcelInfo(MultipartFile mFile, EquipmentService equipmentServices, DeviceService deviceServices) {
        // A null argument keeps the service from an earlier call instead of clearing it.
        if(equipmentServices != null){
            equipmentService = equipmentServices;
        }

        if(deviceServices != null){
            deviceService = deviceServices;
        }
        List<Equipment> equipmentList = new ArrayList(0);

        //验证文件名是否合格
        String fileName = mFile.getOriginalFilename();
        try {
            // A bad extension returns null, and errorMsg then holds the message set by
            // validateExcel.
            if (!validateExcel(fileName)) {
                return null;
            }
            //根据文件名判断文件是2003版本还是2007版本
            boolean isExcel2003 = true;
            if (isExcel2007(fileName)) {
                isExcel2003 = false;
            }
            equipmentList = ReadExcel.createExcel(mFile.getInputStream(), isExcel2003);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an IOException from getInputStream or a runtime failure
            // during row mapping, ends up here and turns into a null result.
            errorMsg = e.toString();
            return null;
        }
        return equipmentList;
    }

    /**
     * 描述：根据文件后缀，自适应上传文件的版本
     *
     * @param
     * @return
     */
    public static List<Equipment> createExcel(InputStream is, boolean isExcel2003) {
        List<Equipment> equipmentList = new ArrayList<>(0);
        try {
            Workbook wb = null;
            if (isExcel2003) {/** 当excel是2003时 */
                wb = new HSSFWorkbook(is);
            } else {/** 当excel是2007时 */
                wb = new XSSFWorkbook(is);
            }
            equipmentList = readExcelValue(wb);
        } catch (IOException e) {
            e.printStackTrace();
            errorMsg = e.toString();
            return null;
        }
        return equipmentList;
    }

    /**
     * 描述：读取工作簿中的数据
     *
     * @param wb
     * @return
     */
    private static List<Equipment> readExcelValue(Workbook wb) {
        Sheet sheet = wb.getSheetAt(0);//得到第一个sheet
        // getLastRowNum is 0-based, so a sheet whose last row index is 10 gives totalRows 11,
        // header included.
        totalRows = sheet.getLastRowNum() + 1;//得到Excel的行数

        // totalCells changes only when there is a header row plus at least one more row; otherwise
        // it keeps the value from a previous read.
        if (totalRows > 1 && sheet.getRow(0) != null) {
            // getLastCellNum is one past the last cell index, so the header row's width decides
            // how many columns each data row reads.
            totalCells = sheet.getRow(0).getLastCellNum(); // 得到Excel的所有列数
        }

        List<Equipment> equipmentList = new ArrayList<>();
        Row row;          //行
        Cell cell;        //列
        Equipment equipment;
        // Row 0 is the header and is skipped, and so are missing rows; a present row whose cells
        // are all empty still yields an Equipment with no fields set.
        for (int r = 1; r < totalRows; r++) {
            row = sheet.getRow(r);
            if (row!=null){
                equipment = new Equipment();
                for (int c = 0; c < totalCells; c++) {
                    cell = row.getCell(c);
                    if(null != cell){
                        switch (c){
                            //编号
                            case 0:
                                break;
                            //名称
                            case 1:
                                // Forcing the string type makes numeric cells read as text, so a
                                // cell holding 1001 is read as "1001".
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                equipment.setName(cell.getStringCellValue());
                                break;
                            //查询编号
                            case 2:
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                String code = cell.getStringCellValue();
                                // An existing Equipment with the same code lends its id to the new
                                // object; otherwise the id stays unset.
                                Equipment e = equipmentService.findByCode(code);
                                if (e != null){
                                    equipment.setId(e.getId());
                                }
                                equipment.setCode(cell.getStringCellValue());
                                break;
                            case 3:
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                String name = cell.getStringCellValue();
                                // A device name with no match leaves the device unset rather than
                                // failing.
                                Device device = deviceService.findByName(name);
                                if (device !=null){
                                    equipment.setDevice(device);
                                }
                                break;
                            case 4:
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                equipment.setSeries(cell.getStringCellValue());
                                break;
                            case 5:
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                break;
                            case 6:
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                equipment.setArea(cell.getStringCellValue());
                                break;
                            case 7:
                                cell.setCellType(Cell.CELL_TYPE_STRING);
                                break;
                            default:
                                break;
                        }

                        // This runs for each non-null cell, so createDate is set whenever the row
                        // has at least one cell.
                        equipment.setCreateDate(new Date());
                    }
                }//for col
                equipmentList.add(equipment);
            }
        } //for row
        return equipmentList;
    }

    /**
     * 描述：验证excel文件
     *
     * @param filePath
     * @return
     */
    public static boolean validateExcel(String filePath) {
        // Only the extension is checked, ignoring case; a null name also fails and sets the error
        // message.
        if (filePath == null || !(isExcel2003(filePath) || isExcel2007(filePath))) {
            errorMsg = "文件名不是excel格式";
            return false;
        }
        return true;
    }

    // @描述：是否是2003的excel，返回true是2003
    public static boolean isExcel2003(String filePath) {
        // The regex needs at least one character before the dot, so a name of just ".xls" does not
        // match.
        return filePath.matches("^.+\\.(?i)(xls)$");
    }

    //@描述：是否是2007的excel，返回true是2007
    public static boolean isExcel2007(String filePath) {
        return filePath.matches("^.+\\.(?i)(xlsx)$");
    }
}
