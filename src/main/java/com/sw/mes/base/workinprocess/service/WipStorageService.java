/*
 * Declares the station (在制品) operations on processing orders beyond the inherited CRUD. These find
 * an order's current or previous station, move an order into a station and out of it, split it on
 * out-station through lists of ProcessingOrderNewDto, step it back and build the paged station
 * reports. The moving calls answer with a Result, while most look-ups return DTOs or entities
 * directly. Several operations come as overload pairs in which the longer form adds one status or
 * flag parameter.
 */
package com.sw.mes.base.workinprocess.service;

import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.workinprocess.dto.CurrentWipStorageStatusDto;
import com.sw.mes.base.workinprocess.dto.HistoricalProcessDataDto;
import com.sw.mes.base.workinprocess.dto.PlanProcessingOrderWipStorageDto;
import com.sw.mes.base.workinprocess.dto.ProcessingOrderNewDto;
import com.sw.mes.base.workinprocess.dto.WipProcessDetailedInfoDto;
import com.sw.mes.base.workinprocess.dto.WipProcessInfoDto;
import com.sw.mes.base.workinprocess.dto.WipStorageProcessNameDto;
import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.base.workinprocess.entity.WipStorage;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Pageable;

/**
 * 在制品 service: station look-ups, in-station, out-station, splitting, stepping back and the
 * station reports.
 */
public interface WipStorageService extends BaseService<WipStorage> {

    /**
     * Same as the four-argument overload below minus planProcessingOrderStatus.
     */
    PlanProcessingOrderWipStorageDto selectWipStorage(String processingOrderCode, String wipStorageCode, Boolean wipStorageStatus);

    /**
     * Has no station code among its parameters, unlike selectWipStorage; only the order code and
     * the station status narrow it.
     */
    PlanProcessingOrderWipStorageDto selectWipStorage2(String processingOrderCode, Boolean wipStorageStatus);

    PlanProcessingOrderWipStorageDto selectWipStorage(String processingOrderCode, String wipStorageCode, Boolean wipStorageStatus, Integer planProcessingOrderStatus);

    PlanProcessingOrderWipStorageDto selectWipStorage2(String processingOrderCode, Boolean wipStorageStatus, Integer planProcessingOrderStatus);

    /** 查询工单当前站点 */
    Result<CurrentWipStorageStatusDto> selectWipStorageResult(String processingOrderCode);

    /** 查询工单上一站 */
    Result<WipStorage> selectLastWipStorageResult(String processingOrderCode);

    Result inStation(String processingOrderCode, String deviceCode);

    /**
     * The extra isDeviceExistence is a boxed Boolean, so it may be null.
     */
    Result inStation(String processingOrderCode, String deviceCode, Boolean isDeviceExistence);

    FactoryModel getFactoryModel(Integer processId, String processName);

    /**
     * isDirectIn is an Integer, not a Boolean, so callers pass a number for it.
     */
    Result outStation(String processingOrderCode, String flowLineId, Integer isDirectIn);

    Result outStation(String processingOrderCode, String flowLineId, Integer isDirectIn, Boolean currentWipStorageStatus);

    ResponsePage<WipStorageProcessNameDto> findByProcessNameAndStatusIn(String processName, List<Integer> planProcessingOrderStatuss, Pageable pageable);

    void delStation(PlanProcessingOrder planProcessingOrder);

    /**
     * Takes the new orders of a split as a list of ProcessingOrderNewDto, plus a stop flag and a
     * map of flow-line labels keyed by text.
     */
    Result outStation2(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineLables);

    Result outStationForBHGFQ(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineLables);

    /**
     * Adds a primitive parentOrderStatus, so this overload always receives a definite true or
     * false for it.
     */
    Result outStation2(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineIdLables, boolean parentOrderStatus);

    Result outStationForBHGFQ(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineIdLables, boolean parentOrderStatus);

    /** 退至上一站 */
    void exitStation(String processingOrderCode);

    List<WipProcessInfoDto> getAllProcess();

    /**
     * The create-time bounds are plain Strings, so their format is whatever the implementing class
     * parses; the page content is itself a list of DTOs.
     */
    ResponsePage<List<WipProcessDetailedInfoDto>> getProcessInfo(Integer processId, String processingOrderCode, String orderCode, String deviceCode, String productModelCode, String startCreateTime, String endCreateTime, Pageable pageable);

    HistoricalProcessDataDto getHistoricalProcessData(Integer processId);

    List<WipStorage> findByProcessingOrderId(Long id);

    void updatePlanProcessingOrderCode(Long id, String crystalNo);

    /** Clears the tray binding and AGV task of the code. */
    void unbinding(String processingOrderCode);

    /**
     * Same parameters as findByProcessingOrderCodeLike below; only the name tells the two apart
     * here.
     */
    WipStorage findByProcessingOrderCode(String code, List<Integer> status);

    List<WipStorage> findByProcessingByOrderCode(String fbSectionNo);

    /**
     * Weight and length are BigDecimal, so no rounding happens before they reach the implementing
     * class.
     */
    void oemOutStation(String processingOrderCode, BigDecimal weight, BigDecimal length);

    WipStorage findByProcessingOrderCodeLike(String code, List<Integer> status);
}
