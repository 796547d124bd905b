/*
 * Moves plan processing orders through the stations of their process path, keeping one WipStorage
 * row per station visit and pointing the order at its current row. Lookups take the newest order
 * for a code, check its status and current row, then read the PathProcess for the order's path id
 * and the row's process uuid. inStation starts or resumes a visit, outStation closes the current
 * row and opens the next one from flow lines, outStation2 splits an order into child orders with
 * pending rows, and exitStation reopens the previous row. Each repointing uses a version-checked
 * update, after which the in-memory version is raised by one and the order saved again.
 */
package com.sw.mes.base.workinprocess.service.impl;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.init.service.FactoryModelService;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.product.service.ProductModelService;
import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.base.technology.dao.FlowLineDao;
import com.sw.mes.base.technology.dao.PathDao;
import com.sw.mes.base.technology.entity.FlowLine;
import com.sw.mes.base.technology.entity.Path;
import com.sw.mes.base.technology.entity.PathProcess;
import com.sw.mes.base.technology.service.PathProcessService;
import com.sw.mes.base.technology.service.PathService;
import com.sw.mes.base.workinprocess.dao.PlanProcessingOrderDao;
import com.sw.mes.base.workinprocess.dao.WipStorageDao;
import com.sw.mes.base.workinprocess.dao.WipStorageHistoryDao;
import com.sw.mes.base.workinprocess.dto.CurrentWipStorageDto;
import com.sw.mes.base.workinprocess.dto.CurrentWipStorageStatusDto;
import com.sw.mes.base.workinprocess.dto.HistoricalProcessDataDetailDto;
import com.sw.mes.base.workinprocess.dto.HistoricalProcessDataDto;
import com.sw.mes.base.workinprocess.dto.PlanProcessingOrderWipStorageDto;
import com.sw.mes.base.workinprocess.dto.ProcessingOrderNewDto;
import com.sw.mes.base.workinprocess.dto.WipProcessDetailedInfoDto;
import com.sw.mes.base.workinprocess.dto.WipProcessInfoDto;
import com.sw.mes.base.workinprocess.dto.WipStorageDto;
import com.sw.mes.base.workinprocess.dto.WipStorageProcessNameDto;
import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.base.workinprocess.entity.WipStorage;
import com.sw.mes.base.workinprocess.service.PlanProcessingOrderService;
import com.sw.mes.base.workinprocess.service.ProcessLogService;
import com.sw.mes.base.workinprocess.service.WipStorageService;
import com.sw.mes.core.api.system.YbFeignClients;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.dto.LongCrystalDto1;
import com.sw.mes.core.dto.ProductionPaintingLineDetailDto1;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.enums.FactoryModelNodeTypeEnum;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultCode;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.StringUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
@Transactional
public class WipStorageServiceImpl extends BaseServiceImpl<WipStorage> implements WipStorageService {

    private static final Logger log = LoggerFactory.getLogger(WipStorageServiceImpl.class);

    /**
     * Typed DAO for the custom queries; the same instance is handed to BaseServiceImpl by the
     * setter below, so inherited get, save and delete work on the same table.
     */
    WipStorageDao dao;

    /**
     * Used to turn DAO result maps and entities into DTOs by matching property names.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private FlowLineDao flowLineDao;

    @Autowired
    private FactoryModelService factoryModelService;

    /**
     * Reference to this service as a Spring bean; outStation, outStation2, outStationForBHGFQ,
     * selectLastWipStorageResult and delWipStorage call through it instead of through this, so
     * those calls pass through the bean's proxy.
     */
    @Autowired
    private WipStorageService wipStorageService;

    @Autowired
    private PlanProcessingOrderDao planProcessingOrderDao;

    @Autowired
    private PathDao pathDao;

    @Autowired
    private ProcessLogService processLogService;

    @Autowired
    private EquipmentService equipmentService;

    @Autowired
    private PlanProcessingOrderService planProcessingOrderService;

    @Autowired
    private PathProcessService pathProcessService;

    @Autowired
    private PathService pathService;

    @Autowired
    private ProductModelService productModelService;

    @Autowired
    private MaterialModelService materialModelService;

    @Autowired
    private WipStorageHistoryDao wipStorageHistoryDao;

    @Autowired
    private DictionaryItemService dictionaryItemService;

    @Autowired
    private YbFeignClients ybFeignClients;

    /**
     * Setter injection is needed because the DAO must also be registered with the base class; the
     * field assignment keeps a typed copy for queries the base class does not offer.
     */
    @Autowired
    public void setWipStorageDao(WipStorageDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    /**
     * Delegates with a null order status, which makes the full overload require the 加工中 order
     * status.
     */
    @Override
    public PlanProcessingOrderWipStorageDto selectWipStorage(String processingOrderCode, String wipStorageCode, Boolean wipStorageStatus) {
        return selectWipStorage(processingOrderCode, wipStorageCode, wipStorageStatus, null);
    }

    /**
     * Delegates with a null order status, so the order must be 加工中.
     */
    @Override
    public PlanProcessingOrderWipStorageDto selectWipStorage2(String processingOrderCode, Boolean wipStorageStatus) {
        return selectWipStorage2(processingOrderCode, wipStorageStatus, null);
    }

    /**
     * Checks that the order is at the given station in the expected state and returns the order,
     * its current row and whether the station's path step needs a device. Every failed check
     * throws a BusinessException whose message names the order code, so callers use this as a
     * guard before changing state.
     */
    @Override
    public PlanProcessingOrderWipStorageDto selectWipStorage(String processingOrderCode, String wipStorageCode, Boolean wipStorageStatus, Integer planProcessingOrderStatus) {
        // Several orders can share a code; the list is sorted by id descending, so only the newest
        // order (index 0) is checked.
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderService.findByCodeOrderByIdDesc(processingOrderCode);

        if (planProcessingOrders.size() == 0) {
            throw new BusinessException("工单号【" + processingOrderCode + "】不存在");
        }

        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        // The 待加工 check comes first, so an order that has not started gets this message even when
        // the caller asked for some other status.
        if (planProcessingOrder.getStatus() == EnumValuesFactory.PlanProcessingOrderStatus.待加工.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单未开始加工");
        }

        // A null status argument means 加工中 is required; otherwise the stored status must equal the
        // argument, compared with intValue so two Integer objects are compared by value.
        if (planProcessingOrderStatus == null) {
            if (planProcessingOrder.getStatus() != EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey()) {
                throw new BusinessException("【" + processingOrderCode + "】该工单不是加工中状态");
            }
        } else {
            if (planProcessingOrder.getStatus().intValue() != planProcessingOrderStatus.intValue()) {
                throw new BusinessException("【" + processingOrderCode + "】该工单不是【" + EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrderStatus) + "】状态");
            }
        }
        WipStorage currentWipStorage = planProcessingOrder.getWipStorage();
        if (currentWipStorage == null) {
            throw new BusinessException("【" + processingOrderCode + "】该工单为加工中状态，却没有加工站点信息");
        }
        // Called only for the station's model code and name; passing false means no process log is
        // written. It also throws if the PathProcess or the factory model of the row is missing.
        CurrentWipStorageDto currentWipStorageDto = getReturnData(planProcessingOrder, currentWipStorage, null, false);
        // The order's station is identified by the factory model code of its current row; the
        // model looked up by the expected code serves only to name that station in the message.
        if (!currentWipStorageDto.getNodeCode().equals(wipStorageCode)) {
            FactoryModel factoryModel = factoryModelService.findByCode(wipStorageCode);
            throw new BusinessException("【" + processingOrderCode + "】该工单不在【" + factoryModel.getName() + "】，当前工序为【" + currentWipStorageDto.getNodeName() + "】");
        }

        // An exited row is rejected whatever wipStorageStatus says, since the order has no open
        // visit to act on.
        if (currentWipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.已出站.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单已是" + currentWipStorageDto.getNodeName() + "出站状态，不允许当前操作");
        }

        // wipStorageStatus is three-valued: null skips the check, true requires 已进站 and false
        // requires 待进站. For example a row in 待进站 passes with false or null but fails with true.
        if (wipStorageStatus != null) {
            if (wipStorageStatus) {
                if (currentWipStorage.getStatus() != EnumValuesFactory.WipStorageStatus.已进站.getKey()) {
                    throw new BusinessException("【" + processingOrderCode + "】该工单不是" + currentWipStorageDto.getNodeName() + "的进站状态，不允许当前操作");
                }
            } else {
                if (currentWipStorage.getStatus() != EnumValuesFactory.WipStorageStatus.待进站.getKey()) {
                    throw new BusinessException("【" + processingOrderCode + "】该工单已是" + currentWipStorageDto.getNodeName() + "的进站状态，不允许当前操作");
                }
            }
        }

                /* 查询工序对应的工艺路径信息 （在不同工艺路径上，设置的加工设备可能不同，所以这里要根据当前加工单所配置的工艺路径id来获取相关信息） */
        PathProcess pathProcess = pathProcessService.findByPathIdAndProcessUuid(planProcessingOrder.getPathId(), currentWipStorage.getProcessUuid());
        // The path step is looked up again only to read isNeedsDevice for the result.
        if (pathProcess == null) {
            throw new BusinessException(currentWipStorage.getProcessingOrderCode() + "工序不存在，请检查数据");
        }
        PlanProcessingOrderWipStorageDto planProcessingOrderWipStorageDto = new PlanProcessingOrderWipStorageDto();
            planProcessingOrderWipStorageDto.setPlanProcessingOrder(planProcessingOrder);
            planProcessingOrderWipStorageDto.setWipStorage(currentWipStorage);
            planProcessingOrderWipStorageDto.setIsNeedsDevice(pathProcess.getIsNeedsDevice());
        return planProcessingOrderWipStorageDto;
    }


    /**
     * Variant of the station guard that needs no station code and accepts the order only at 圆棒检验
     * or 圆棒截断, with per-station state rules. The order status rules match selectWipStorage.
     */
    @Override
    public PlanProcessingOrderWipStorageDto selectWipStorage2(String processingOrderCode, Boolean wipStorageStatus, Integer planProcessingOrderStatus) {
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderService.findByCodeOrderByIdDesc(processingOrderCode);

        // This scan runs before the order existence check: any row for the code whose process name
        // equals the 方棒检验 value and whose status is 0 rejects the call, even if the current row is
        // elsewhere.
        List<WipStorage> wipStorages = dao.findByProcessingByOrderCode(processingOrderCode);
        wipStorages.stream().forEach(item -> {
            if (item.getProcessName().equals(EnumValuesFactory.WipStorageCode.方棒检验.getValue()) && item.getStatus() == 0) {
                throw new BusinessException("【" + processingOrderCode + "】该工单目前已经是方棒 ，不允许当前操作！");
            }
        });

        if (planProcessingOrders.size() == 0) {
            throw new BusinessException("工单号【" + processingOrderCode + "】不存在");
        }

        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        if (planProcessingOrder.getStatus() == EnumValuesFactory.PlanProcessingOrderStatus.待加工.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单未开始加工");
        }

        if (planProcessingOrderStatus == null) {
            if (planProcessingOrder.getStatus() != EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey()) {
                throw new BusinessException("【" + processingOrderCode + "】该工单不是加工中状态");
            }
        } else {
            if (planProcessingOrder.getStatus().intValue() != planProcessingOrderStatus.intValue()) {
                throw new BusinessException("【" + processingOrderCode + "】该工单不是【" + EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrderStatus) + "】状态");
            }
        }
        WipStorage currentWipStorage = planProcessingOrder.getWipStorage();
        if (currentWipStorage == null) {
            throw new BusinessException("【" + processingOrderCode + "】该工单为加工中状态，却没有加工站点信息");
        }
        CurrentWipStorageDto currentWipStorageDto = getReturnData(planProcessingOrder, currentWipStorage, null, false);
        // The current row's model code must be the 圆棒检验 key or the 圆棒截断 key; both station names
        // are looked up only for the error message.
        if (!(currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.圆棒检验.getKey()) || currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.圆棒截断.getKey()))) {
            FactoryModel factoryModelYBJY = factoryModelService.findByCode(EnumValuesFactory.WipStorageCode.圆棒检验.getKey());
            FactoryModel factoryModelJD = factoryModelService.findByCode(EnumValuesFactory.WipStorageCode.圆棒截断.getKey());
            throw new BusinessException("【" + processingOrderCode + "】该工单不在【" + factoryModelYBJY.getName() + "】或【" + factoryModelJD.getName() + "】，当前工序为【" + currentWipStorageDto.getNodeName() + "】");
        }

        if (currentWipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.已出站.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单已是" + currentWipStorageDto.getNodeName() + "出站状态，不允许当前操作");
        }

        if (currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.方棒检验.getKey())) {
            throw new BusinessException("【" + processingOrderCode + "】该工单目前在" + currentWipStorageDto.getNodeName() + "，不允许当前操作！");
        }

        // At 圆棒检验 the row must already be 已进站.
        if (currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.圆棒检验.getKey()) && currentWipStorage.getStatus() != EnumValuesFactory.WipStorageStatus.已进站.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单不是" + currentWipStorageDto.getNodeName() + "的进站状态，不允许当前操作");
        }
        // At any of the three 截断 stations the row may be 待进站 or 已进站. For example 圆棒截断 in 待进站
        // passes here, while 圆棒检验 in 待进站 was already rejected by the check above.
        if ((currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.毛棒截断.getKey()) || currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.圆棒截断.getKey()) || currentWipStorageDto.getNodeCode().equals(EnumValuesFactory.WipStorageCode.方棒截断.getKey())) && !(currentWipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.待进站.getKey() || currentWipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.已进站.getKey())) {
            throw new BusinessException("【" + processingOrderCode + "】该工单不是" + currentWipStorageDto.getNodeName() + "的待进站或已进站状态，不允许当前操作");
        }
                /* 查询工序对应的工艺路径信息 （在不同工艺路径上，设置的加工设备可能不同，所以这里要根据当前加工单所配置的工艺路径id来获取相关信息） */
        PathProcess pathProcess = pathProcessService.findByPathIdAndProcessUuid(planProcessingOrder.getPathId(), currentWipStorage.getProcessUuid());
        if (pathProcess == null) {
            throw new BusinessException(currentWipStorage.getProcessingOrderCode() + "工序不存在，请检查数据");
        }
        PlanProcessingOrderWipStorageDto planProcessingOrderWipStorageDto = new PlanProcessingOrderWipStorageDto();
        planProcessingOrderWipStorageDto.setPlanProcessingOrder(planProcessingOrder);
        planProcessingOrderWipStorageDto.setWipStorage(currentWipStorage);
        planProcessingOrderWipStorageDto.setIsNeedsDevice(pathProcess.getIsNeedsDevice());
        return planProcessingOrderWipStorageDto;
    }

    /**
     * Reports the order's current station state for scanning clients: a 待加工 order gets a fail
     * Result worded as a prompt to start at the path's start station, an open row gets a success
     * DTO, and other cases throw or return a fail Result.
     */
    @Override
    public Result<CurrentWipStorageStatusDto> selectWipStorageResult(String processingOrderCode) {
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderService.findByCodeOrderByIdDesc(processingOrderCode);

        if (planProcessingOrders.size() == 0) {
            throw new BusinessException("【" + processingOrderCode + "】工单号不存在");
        }

        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);

        // 组托 is checked before 待加工 and 加工中, so grouped orders get the specific message that asks
        // for the grouping to be released.
        if (EnumValuesFactory.PlanProcessingOrderStatus.组托.getKey() == planProcessingOrder.getStatus()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单为" + EnumValuesFactory.PlanProcessingOrderStatus.组托.getValue() + "状态，请先解除" + EnumValuesFactory.PlanProcessingOrderStatus.组托.getValue() + "状态，再进行加工");
        }
        if (planProcessingOrder.getStatus() == EnumValuesFactory.PlanProcessingOrderStatus.待加工.getKey()) {
            // Throws through Assert if the path has no start point, and getFactoryModel throws if
            // the start station's model was deleted.
            PathProcess startPointPathProcess = getStartPointPathProcess(planProcessingOrder.getPathId());

            FactoryModel factoryModel = getFactoryModel(startPointPathProcess.getProcessId(), startPointPathProcess.getProcessName());
            // The returned prompt has the same text whether or not the start model code matches a
            // WipStorageCode key.
            for (EnumValuesFactory.WipStorageCode wipStorageCode : EnumValuesFactory.WipStorageCode.values()) {
                if (wipStorageCode.getKey().equals(factoryModel.getCode())) {
                    return ResultGenerator.fail("【" + processingOrderCode + "】该工单为待加工状态,是否进入【" + factoryModel.getName() + "】工序开始加工？");
                }
            }
            return ResultGenerator.fail("【" + processingOrderCode + "】该工单为待加工状态,是否进入【" + factoryModel.getName() + "】" + "工序开始加工？");
        }
        // Reached for every status other than 组托, 待加工 and 加工中.
        if (planProcessingOrder.getStatus() != EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单状态为：" + EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrder.getStatus()) + "，不是加工中状态");
        }
        WipStorage currentWipStorage = planProcessingOrder.getWipStorage();

        if (currentWipStorage==null) {
            throw new BusinessException("【" + processingOrderCode + "】该工单为加工中状态，却没有加工站点信息，数据有误");
        }
                /* 查询工序对应的工艺路径信息 （在不同工艺路径上，设置的加工设备可能不同，所以这里要根据当前加工单所配置的工艺路径id来获取相关信息） */
        PathProcess pathProcess = pathProcessService.findByPathIdAndProcessUuid(planProcessingOrder.getPathId(), currentWipStorage.getProcessUuid());
        if (pathProcess == null) {
            throw new BusinessException(currentWipStorage.getProcessingOrderCode() + "工序不存在，请检查数据");
        }
        // getEnum gives null for a status code with no enum constant, which becomes a fail Result;
        // so requireNonNull in the switch below is never reached with null.
        EnumValuesFactory.WipStorageStatus wipStorageStatus = EnumValuesFactory.WipStorageStatus.getEnum(currentWipStorage.getStatus());
        if (wipStorageStatus == null) {
            return ResultGenerator.fail("【" + processingOrderCode + "】该工单在制品加工状态异常。");
        }
        switch (Objects.requireNonNull(wipStorageStatus)) {
            // For 待进站 the DTO carries no equipment code, since the device is bound only on entry;
            // parent id and process uuid are passed so callers such as selectLastWipStorageResult
            // can walk back.
            case 待进站: {
                FactoryModel factoryModel = getFactoryModel(currentWipStorage.getProcessId(), currentWipStorage.getProcessName());
                CurrentWipStorageStatusDto currentWipStorageStatusDto = new CurrentWipStorageStatusDto(planProcessingOrder, planProcessingOrder.getCode(), currentWipStorage.getStatus(), planProcessingOrder.getOrderType(), pathProcess.getIsNeedsDevice(), null, factoryModel.getCode(), currentWipStorage.getParentId(),currentWipStorage.getProcessUuid());

                return ResultGenerator.success(currentWipStorageStatusDto);
            }
            // For 已进站 the DTO includes the equipment code bound at entry.
            case 已进站: {
                FactoryModel factoryModel = getFactoryModel(currentWipStorage.getProcessId(), currentWipStorage.getProcessName());
                CurrentWipStorageStatusDto currentWipStorageStatusDto = new CurrentWipStorageStatusDto(planProcessingOrder, planProcessingOrder.getCode(), currentWipStorage.getStatus(), planProcessingOrder.getOrderType(), pathProcess.getIsNeedsDevice(), currentWipStorage.getEquipmentCode(), factoryModel.getCode(), currentWipStorage.getParentId(),currentWipStorage.getProcessUuid());
                return ResultGenerator.success(currentWipStorageStatusDto);
            }
            // An order in 加工中 whose current row is already exited has no open station, so this is
            // an error rather than a status.
            case 已出站: {
                throw new BusinessException("【" + processingOrderCode + "】该工单没有加工站点信息");
            }
            default: {
                return ResultGenerator.fail("【" + processingOrderCode + "】该工单在制品加工状态异常。");
            }
        }

    }

    /**
     * Returns the row the current row was created from. Any non-success result from
     * selectWipStorageResult, including the 待加工 prompt, becomes an exception here.
     */
    @Override
    public Result<WipStorage> selectLastWipStorageResult(String processingOrderCode) {
        Result<CurrentWipStorageStatusDto> currentWipStorageStatusDtoResult = selectWipStorageResult(processingOrderCode);
        if (!currentWipStorageStatusDtoResult.getCode().equals(ResultCode.SUCCESS.getCode())) {
            throw new BusinessException("查询当前站点失败:" + currentWipStorageStatusDtoResult.getMessage());
        }

        CurrentWipStorageStatusDto currentWipStorageStatusDto = currentWipStorageStatusDtoResult.getData();

        // A parent id of null or 0 means no previous station; oemOutStation creates rows with
        // parent id 0.
        if (currentWipStorageStatusDto.getParentId() != null&&!currentWipStorageStatusDto.getParentId().equals(0L)) {
            WipStorage wipStorageLast = wipStorageService.get(currentWipStorageStatusDto.getParentId());

            if (wipStorageLast == null) {
                return ResultGenerator.fail("未查询到上一站信息");
            }
            return ResultGenerator.success(wipStorageLast);
        } else {
            return ResultGenerator.fail("当前站点无parentId");
        }
    }

    /**
     * Defaults to checking that the device exists and fits the station.
     */
    @Override
    public Result inStation(String processingOrderCode, String deviceCode) {
        return inStation(processingOrderCode, deviceCode, true);
    }

    /**
     * Enters the order into its current station, or starts it at the path's start station. Returns
     * the station DTO from getReturnData; state errors throw BusinessException, except an unknown
     * row status, which returns a fail Result.
     */
    @Override
    public Result inStation(String processingOrderCode, String deviceCode, Boolean isDeviceExistence) {
        // 获取 planProcessingOrder 集合
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderDao.findByCodeOrderByIdDesc(processingOrderCode);
        if (planProcessingOrders.size() == 0) {
            throw new BusinessException("工单号【" + processingOrderCode + "】不存在");
        }
        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        WipStorage currentWipStorage = planProcessingOrder.getWipStorage();
        // Grouped orders must be received before any station entry.
        if (EnumValuesFactory.PlanProcessingOrderStatus.组托.getKey() == planProcessingOrder.getStatus()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单为" + EnumValuesFactory.PlanProcessingOrderStatus.组托.getValue() + "状态，请先接收，再进行加工");
        }
        if (planProcessingOrder.getStatus() == EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey()) {
            if (currentWipStorage == null) {
                throw new BusinessException("【" + processingOrderCode + "】该工单为加工中状态，却没有加工站点信息，数据有误");
            }
            EnumValuesFactory.WipStorageStatus wipStorageStatus = EnumValuesFactory.WipStorageStatus.getEnum(currentWipStorage.getStatus());
            if (wipStorageStatus == null) {
                return ResultGenerator.fail("【" + processingOrderCode + "】该工单在制品加工状态异常。");
            }
            switch (wipStorageStatus) {
                case 待进站: {
                    // The device check runs first and throws before any status change; it may also
                    // write the equipment code and id onto the row that is saved below.
                    Boolean isNeedsDevice = deviceIsMeetConditionsDevice(planProcessingOrder.getPathId(), currentWipStorage, deviceCode, isDeviceExistence);
                    //状态为进站时，记录实际开始时间和进站操作人

                    currentWipStorage.setStartTime(new Date());
                    currentWipStorage.setInUserId(BaseContextHandler.getUserID());
                    currentWipStorage.setInUserName(BaseContextHandler.getUsername());

                    // Moves the row to 已进站 only if the stored version still matches; zero updated
                    // rows means another request changed it first, so the call stops with a retry
                    // message.
                    int count = dao.updateStatusWithVersion(EnumValuesFactory.WipStorageStatus.已进站.getKey(), currentWipStorage.getVersion(), currentWipStorage.getId());
                    if (count == 0) {
                        throw new BusinessException(planProcessingOrder.getCode() + "进站操作失败，请重试");
                    }
                    // Mirrors what the update stored, so the entity saved next carries the row's
                    // current version and status along with the start time and entering user.
                    currentWipStorage.setVersion(currentWipStorage.getVersion() + 1);
                    currentWipStorage.setStatus(EnumValuesFactory.WipStorageStatus.已进站.getKey());
                    dao.save(currentWipStorage);

                    // Passing true writes a process log entry for the entry.
                    return ResultGenerator.success(getReturnData(planProcessingOrder, currentWipStorage, isNeedsDevice, true));
                }
                // Re-scanning an already entered order only rebinds the device; no version update
                // or status change happens here.
                case 已进站: {
                    // 判断设备是否更换
                    boolean isRecordProcessLog = (currentWipStorage.getEquipmentCode() != null ? !currentWipStorage.getEquipmentCode().equals(deviceCode) : deviceCode != null);
                    Boolean isNeedsDevice = deviceIsMeetConditionsDevice(planProcessingOrder.getPathId(), currentWipStorage, deviceCode, isDeviceExistence);
                    // Persists whatever equipment code and id the device check wrote.
                    dao.save(currentWipStorage);
                    return ResultGenerator.success(getReturnData(planProcessingOrder, currentWipStorage, isNeedsDevice, isRecordProcessLog));
                }
                case 已出站: {
                    throw new BusinessException("【" + processingOrderCode + "】该工单没有加工站点信息");
                }
                default: {
                    throw new BusinessException("【" + processingOrderCode + "】该工单站点状态异常");
                }
            }
        } else if (planProcessingOrder.getStatus() == EnumValuesFactory.PlanProcessingOrderStatus.待加工.getKey()) {
            // 进站后将 planProcessingOrder状态设置为 加工中
            EnumValuesFactory.PlanProcessingOrderOrderType planProcessingOrderStatus = EnumValuesFactory.PlanProcessingOrderOrderType.getEnum(planProcessingOrder.getOrderType());
            // 获取生产路径, 生产路径起点工序
            PathProcess startPointPathProcess = getStartPointPathProcess(planProcessingOrder.getPathId());
            if (planProcessingOrderStatus == null) {
                throw new BusinessException("工单单别不存在");
            } else {
                // The order's path id is replaced by the path id of the start step.
                planProcessingOrder.setPathId(startPointPathProcess.getPath().getId());
                planProcessingOrder.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey());
            }
            WipStorage wipStorage;
            // If rows already exist for this order id, the first one is reused and overwritten
            // rather than adding a second row.
            List<WipStorage> list = this.findByProcessingOrderId(planProcessingOrder.getId());
            if (list.size() > 0) {
                wipStorage = list.get(0);
            } else {
                wipStorage = new WipStorage();
            }
            wipStorage.setEquipmentCode(deviceCode);
            wipStorage.setProcessingOrderId(planProcessingOrder.getId());
            wipStorage.setProcessingOrderCode(processingOrderCode);
            wipStorage.setWeight(planProcessingOrder.getWeight());
            wipStorage.setProcessId(startPointPathProcess.getProcessId());
            wipStorage.setProcessName(startPointPathProcess.getProcessName());
            wipStorage.setProcessUuid(startPointPathProcess.getProcessUuid());
            wipStorage.setCreateTime(new Date());
            wipStorage.setCreateUserId(BaseContextHandler.getUserID());
            wipStorage.setCreateUserName(BaseContextHandler.getUsername());
            wipStorage.setStartTime(new Date());
            wipStorage.setInUserId(BaseContextHandler.getUserID());
            wipStorage.setInUserName(BaseContextHandler.getUsername());
            wipStorage.setStatus(EnumValuesFactory.WipStorageStatus.已进站.getKey());

            // Runs after the process uuid is set, because the device check finds the path step by
            // that uuid.
            Boolean isNeedsDevice = deviceIsMeetConditionsDevice(planProcessingOrder.getPathId(), wipStorage, deviceCode, isDeviceExistence);

            // The row is saved before the pointer update, which reads its id.
            dao.save(wipStorage);

            /* 更新工单站点信息（带版本号校验） */
            int updateCount = planProcessingOrderService.updateWipStorageIdWithVersion(wipStorage.getId(), planProcessingOrder.getVersion(), planProcessingOrder.getId());
            if (updateCount == 0) {
                throw new BusinessException(planProcessingOrder.getCode() + "过站操作失败，请重试");
            }
            // Local version is raised to match the update, then the order is saved with status
            // 加工中, the new path id and the row pointer.
            planProcessingOrder.setVersion(planProcessingOrder.getVersion() + 1);
            planProcessingOrder.setWipStorage(wipStorage);
            planProcessingOrderService.createPlanProcessingOrder(planProcessingOrder, null, null);

            return ResultGenerator.success(getReturnData(planProcessingOrder, wipStorage, isNeedsDevice, true));
        } else {
            throw new BusinessException("【" + processingOrderCode + "】该工单" + EnumValuesFactory.PlanProcessingOrderStatus.加工完成.getValue());
        }
    }

    /**
     * Finds the step flagged as start point on the given path. If several steps are flagged the
     * last one in the list wins; a missing path or no flagged step makes Assert throw
     * IllegalArgumentException with the message shown.
     */
    public PathProcess getStartPointPathProcess(Integer pathId) {
        Path path = pathService.get(pathId);
        PathProcess startPointPathProcess = null;
        if (path != null) {
            for (PathProcess pathProcess : path.getPathProcesses()) {
                if (pathProcess.getStartPoint()) {
                    startPointPathProcess = pathProcess;
                }
            }
        }
        Assert.notNull(startPointPathProcess, "没有获取到工艺路径起点");
        return startPointPathProcess;
    }

    /**
     * 判断设备信息
     *
     * @param wipStorage
     * @param deviceCode
     * @return
     */
    private Boolean deviceIsMeetConditionsDevice(Integer pathId, WipStorage wipStorage, String deviceCode, Boolean isDeviceExistence) {
        // 获取 pathProcess
        /* 查询工序对应的工艺路径信息 （在不同工艺路径上，设置的加工设备可能不同，所以这里要根据当前加工单所配置的工艺路径id来获取相关信息） */
        PathProcess pathProcess = pathProcessService.findByPathIdAndProcessUuid(pathId, wipStorage.getProcessUuid());
        // Checks the device against the path step for the row's process uuid, writes the device
        // onto the row and returns whether the step needs a device. The path id matters because
        // the same process can allow different devices on different paths.
        if (pathProcess == null) {
            throw new BusinessException(wipStorage.getProcessingOrderCode() + "工序不存在，请检查数据");
        }

        // A blank device code is allowed only for steps that do not need a device.
        if (pathProcess.getIsNeedsDevice() && StringUtils.isBlank(deviceCode)) {
            throw new BusinessException("【" + pathProcess.getProcessName() + "】该工序必须需有加工设备");
        }
        // Lookup and type checks run only when a code is given and isDeviceExistence is true;
        // otherwise only the code is copied onto the row and the equipment id is left as it was.
        if (StringUtils.isNotBlank(deviceCode) && isDeviceExistence) {
            Equipment device = equipmentService.findByCode(deviceCode);
            if (device == null) {
                throw new BusinessException("该设备【" + deviceCode + "】不存在");
            }
            if (pathProcess.getIsNeedsDevice()) {
                if (StringUtils.isBlank(pathProcess.getDeviceTypeIds())) {
                    throw new BusinessException("该工艺路径【" + pathProcess.getPath().getCode() + "/" + "版本：" + pathProcess.getPath().getVersion() + ")】的【" + wipStorage.getProcessName() + "】工序没有配置加工设备类型");
                }
                // The allowed type ids are split on commas with no trimming. With 3,7 a device of
                // type 7 passes, but with 3, 7 the entry is " 7" and type 7 fails.
                List<String> deviceTypeIds = Arrays.asList(pathProcess.getDeviceTypeIds().split(","));
                if (!deviceTypeIds.contains(device.getDevice().getId().toString())) {
                    throw new BusinessException("【" + device.getCode() + "】该设备不存在与【" + pathProcess.getProcessName() + "】工序的加工设备类型中");
                }
            }
            // Equipment id is set only on this branch, so a device code that skipped the lookup
            // leaves any earlier equipment id on the row.
            wipStorage.setEquipmentCode(deviceCode);
            wipStorage.setEquipmentId(device.getId());
        } else {
            wipStorage.setEquipmentCode(deviceCode);
        }
        return pathProcess.getIsNeedsDevice();
    }

    /**
     * Builds the station DTO for an order's row and, when asked, writes an entry log. The first
     * Boolean of the DTO is false for system-model stations whose code matches a WipStorageCode
     * key, which also get the enum value as process name in the log; all other stations get true
     * and the model id.
     */
    public CurrentWipStorageDto getReturnData(PlanProcessingOrder planProcessingOrder, WipStorage wipStorage, Boolean isNeedsDevice, boolean isRecordProcessLog) {
        // 获取 pathProcess
        /* 查询工序对应的工艺路径信息 （在不同工艺路径上，设置的加工设备可能不同，所以这里要根据当前加工单所配置的工艺路径id来获取相关信息） */

        PathProcess pathProcess = pathProcessService.findByPathIdAndProcessUuid(planProcessingOrder.getPathId(), wipStorage.getProcessUuid());

        // Throws when the row's process uuid is not a step of the order's current path, for
        // example after the path id changed.
        if (pathProcess == null) {
            throw new BusinessException("【" + planProcessingOrder.getCode() + "】的【" + wipStorage.getProcessId() + "/" + wipStorage.getProcessName() + "】工序不存在，请检查数据");
        }

        FactoryModel factoryModel = getFactoryModel(wipStorage.getProcessId(), wipStorage.getProcessName());
        /* 判断工序模型是否是系统模型 */
        if (factoryModel.getNodeType().getKey() == FactoryModelNodeTypeEnum.SYSTEM_MODEL.getKey()) {
            for (EnumValuesFactory.WipStorageCode wipStorageCode : EnumValuesFactory.WipStorageCode.values()) {
                if (wipStorageCode.getKey().equals(factoryModel.getCode())) {
                    if (isRecordProcessLog)
                        processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), wipStorage.getEquipmentId(), wipStorage.getEquipmentCode(), wipStorageCode.getValue(), factoryModel.getId(),
                                "【" + wipStorageCode.getValue() + "】工序进站");
                    return new CurrentWipStorageDto(planProcessingOrder.getOrderType(), false, factoryModel.getCode(), factoryModel.getName(), isNeedsDevice, wipStorage.getEquipmentCode(), null);
                }
            }
        } else {
            if (isRecordProcessLog)
                processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), wipStorage.getEquipmentId(), wipStorage.getEquipmentCode(), factoryModel.getName(), factoryModel.getId(),
                        "【" + factoryModel.getName() + "】工序进站");
        }


        return new CurrentWipStorageDto(planProcessingOrder.getOrderType(), true, factoryModel.getCode(), factoryModel.getName(), isNeedsDevice, wipStorage.getEquipmentCode(), factoryModel.getId());
    }

    /**
     * Loads the factory model for a process id; a missing model throws, so callers never receive
     * null.
     */
    @Override
    public FactoryModel getFactoryModel(Integer processId, String processName) {
        FactoryModel factoryModel = factoryModelService.get(processId);
        if (factoryModel == null) {
            throw new BusinessException("该工序【" + processId + "/" + processName + "】的模型，已被删除，请检查数据");
        }
        return factoryModel;
    }

    /**
     * Defaults to refusing exit from 待进站; the call goes through the bean reference.
     */
    @Override
    public Result outStation(String processingOrderCode, String flowLineId, Integer isDirectIn) {
        return wipStorageService.outStation(processingOrderCode, flowLineId, isDirectIn, true);
    }

    /**
     * Closes the order's current row and opens the next station's row via inNextStation.
     * isDirectIn becomes the status of the new row: null means 待进站, and 已进站 makes the next station
     * entered at once with an auto-entry log. currentWipStorageStatus false also allows exit from
     * a row still in 待进站.
     */
    @Override
    public Result outStation(String processingOrderCode, String flowLineId, Integer isDirectIn, Boolean currentWipStorageStatus) {
        if (isDirectIn == null) {
            isDirectIn = EnumValuesFactory.WipStorageStatus.待进站.getKey();
        }

        /* 出站校验 */
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderDao.findByCodeOrderByIdDesc(processingOrderCode);
        if (planProcessingOrders.size() == 0) {
            throw new BusinessException("工单号【" + processingOrderCode + "】不存在");
        }

        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        WipStorage currentWipStorageL = planProcessingOrder.getWipStorage();

        if (currentWipStorageL == null) {
            throw new BusinessException("【" + processingOrderCode + "】该工单没有正在加工记录");
        }

        if (currentWipStorageL.getStatus() == EnumValuesFactory.WipStorageStatus.已出站.getKey()) {
            throw new BusinessException("【" + processingOrderCode + "】该工单的" + currentWipStorageL.getProcessName() + "工序已是出站状态");
        }
        if (currentWipStorageL.getStatus() == EnumValuesFactory.WipStorageStatus.待进站.getKey() && currentWipStorageStatus) {
            throw new BusinessException("【" + processingOrderCode + "】该工单的" + currentWipStorageL.getProcessName() + "工序为待进站状态，无法操作出站");
        }

        // A flowLineId of -1 runs the checks only and returns success without writing anything.
        if ("-1".equals(flowLineId)) {
            return ResultGenerator.success();
        }

        // Works on a property copy that keeps the id of the current row, so saving it later
        // overwrites that row with the exit data.
        WipStorage currentWipStorage = new WipStorage();
        BeanUtils.copyProperties(currentWipStorageL, currentWipStorage);
        currentWipStorage.setOutUserId(BaseContextHandler.getUserID());
        currentWipStorage.setOutUserName(BaseContextHandler.getUsername());
        currentWipStorage.setEndTime(new Date());
        currentWipStorage.setStatus(EnumValuesFactory.WipStorageStatus.已出站.getKey());
        // The create user fields of the closed row are overwritten with the exiting user.
        currentWipStorage.setCreateUserId(BaseContextHandler.getUserID());
        currentWipStorage.setCreateUserName(BaseContextHandler.getUsername());

        /* 进站处理 */
        WipStorage wipStorage = new WipStorage();
        wipStorage.setParentId(currentWipStorage.getId());
        wipStorage.setCreateTime(new Date());
        wipStorage.setCreateUserId(BaseContextHandler.getUserID());
        wipStorage.setCreateUserName(BaseContextHandler.getUsername());
        // inNextStation either saves the next row and repoints the order, or marks the order 加工完成
        // and returns without a new row.
        Result result = inNextStation(currentWipStorage, flowLineId, planProcessingOrder, isDirectIn, wipStorage);

        // The closed row and the exit log are written only after a successful inNextStation; a
        // thrown exception skips them.
        if (result.getCode() == ResultCode.SUCCESS.code) {
            dao.save(currentWipStorage);
            // When the order was completed, the log says the process is finished; otherwise it
            // names the next station and adds 待进站 unless entry was direct.
            processLogService.createProcessLog(currentWipStorage.getProcessingOrderId(), currentWipStorage.getProcessingOrderCode(), currentWipStorage.getEquipmentId(), currentWipStorage.getEquipmentCode(), currentWipStorage.getProcessName(), currentWipStorage.getProcessId(),
                    "【" + currentWipStorage.getProcessName() + "】工序出站，" + (planProcessingOrder.getStatus() == EnumValuesFactory.PlanProcessingOrderStatus.加工完成.getKey() ? "当前工艺已结束" : "进入【" + wipStorage.getProcessName() + "】工序" + (isDirectIn == EnumValuesFactory.WipStorageStatus.已进站.getKey() ? "" : "待进站")));
            // Exceptions while writing the auto-entry log are caught, so they do not change the
            // returned result.
            if (isDirectIn == EnumValuesFactory.WipStorageStatus.已进站.getKey()) {
                try {
                    FactoryModel factoryModel = getFactoryModel(wipStorage.getProcessId(), wipStorage.getProcessName());
                    /* 判断工序模型是否是系统模型 */
                    if (factoryModel.getNodeType().getKey() == FactoryModelNodeTypeEnum.SYSTEM_MODEL.getKey()) {
                        for (EnumValuesFactory.WipStorageCode wipStorageCode : EnumValuesFactory.WipStorageCode.values()) {
                            if (wipStorageCode.getKey().equals(factoryModel.getCode())) {
                                processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), wipStorage.getEquipmentId(), wipStorage.getEquipmentCode(), wipStorageCode.getValue(), factoryModel.getId(),
                                        "【" + wipStorageCode.getValue() + "】工序自动进站");
                            }
                        }
                    } else {
                        processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), wipStorage.getEquipmentId(), wipStorage.getEquipmentCode(), factoryModel.getName(), factoryModel.getId(),
                                "【" + factoryModel.getName() + "】工序自动进站");
                    }
                } catch (Exception e) {

                }

            }
        }
        return result;
    }

    /**
     * 加工完成之后操作进入下一站
     */
    public Result inNextStation(WipStorage currentWipStorage, String flowLineId, PlanProcessingOrder planProcessingOrder, Integer isDirectIn, WipStorage wipStorage) {
        /* 进站处理 */
        if (currentWipStorage != null) {
            // Fills the caller's new row with the order and weight, decides the next process,
            // saves the row and repoints the order. Path completion returns early with a success
            // message and saves nothing new.
            wipStorage.setProcessingOrderId(planProcessingOrder.getId());
            wipStorage.setProcessingOrderCode(planProcessingOrder.getCode());
            wipStorage.setWeight(currentWipStorage.getWeight());

            // Candidate next steps are the flow lines leaving the current row's process uuid on
            // the order's path.
            List<FlowLine> flowLines = flowLineDao.findByLineFromAndPath_Id(currentWipStorage.getProcessUuid(), planProcessingOrder.getPathId());
            if (flowLineId != null) {
                // A flowLineId of -2 completes the order no matter which flow lines exist.
                if ("-2".equals(flowLineId)) {
                    // 完成操作
                    processingCompleted(planProcessingOrder);
                    return ResultGenerator.success("出站成功，当前工艺已结束");
                }

                FlowLine flowLine = null;
                // The flow line whose label equals flowLineId is chosen; if several match, the
                // last one wins.
                for (FlowLine item : flowLines) {
                    if (item.getLabel().equals(flowLineId)) {
                        flowLine = item;
                    }
                }
                if (flowLine == null) {
                    throw new BusinessException("此工步，不存在于当前工步的下级工步中");
                }
                wipStorage.setProcessingOrderId(planProcessingOrder.getId());
                wipStorage.setProcessingOrderCode(planProcessingOrder.getCode());
                wipStorage.setWeight(currentWipStorage.getWeight());

                // The next process id comes from the path step at the line's target, while the
                // stored process name comes from the factory model.
                String processUuid = flowLine.getLineTo();
                Integer pathId = flowLine.getPath().getId();
                PathProcess byPathIdAndProcessUuid = pathProcessService.findByPathIdAndProcessUuid(pathId, processUuid);
                wipStorage.setProcessId(byPathIdAndProcessUuid.getProcessId());
                FactoryModel factoryModel = factoryModelService.get(wipStorage.getProcessId());
                if (factoryModel == null) {
                    throw new BusinessException("【" + wipStorage.getProcessId() + "】工序不存在，请检查数据");
                }
                wipStorage.setProcessName(factoryModel.getName());
                wipStorage.setProcessUuid(processUuid);
            } else {
                // Without a flowLineId, no outgoing lines completes the order, one line is
                // followed, and several lines pick the target whose path-step name is 圆棒检验.
                FactoryModel factoryModel = factoryModelService.get(currentWipStorage.getProcessId());
                if (factoryModel == null) {
                    throw new BusinessException("【" + currentWipStorage.getProcessId() + "】工序不存在，请检查数据");
                }

                if (flowLines.size() == 0) {
                    // 完成操作
                    processingCompleted(planProcessingOrder);
                    return ResultGenerator.success("出站成功，当前工艺已结束");
                } else if (flowLines.size() == 1) {
                    String processUuid = flowLines.get(0).getLineTo();
                    Integer pathId = flowLines.get(0).getPath().getId();
                    PathProcess byPathIdAndProcessUuid = pathProcessService.findByPathIdAndProcessUuid(pathId, processUuid);
                    wipStorage.setProcessId(byPathIdAndProcessUuid.getProcessId());
                    FactoryModel factoryModel1 = factoryModelService.get(wipStorage.getProcessId());
                    wipStorage.setProcessName(factoryModel1.getName());
                    wipStorage.setProcessUuid(processUuid);
                } else {
                    List<Map> maps = new ArrayList<>();
                    for (FlowLine entity : flowLines) {
                        Map map = new HashMap();
                        String processToUuid = entity.getLineTo();
                        Integer proId = entity.getPath().getId();
                        PathProcess byPathIdAndProcessUuid = pathProcessService.findByPathIdAndProcessUuid(proId, processToUuid);
                        Integer processId = byPathIdAndProcessUuid.getProcessId();
                        FactoryModel factoryModel2 = factoryModelService.get(processId);
                        if (factoryModel2 == null) {
                            throw new BusinessException("【" + processId + "】工序不存在，请检查数据");
                        }
                        map.put("processId", processId);
                        map.put("factoryModelName", factoryModel2.getName());
                        map.put("processToUuid", processToUuid);
                        map.put("processName", byPathIdAndProcessUuid.getProcessName());
                        maps.add(map);
                    }
                    // If no candidate is named 圆棒检验, the row's process fields stay unset and the
                    // row is still saved.
                    for (Map map : maps) {
                        if (map.get("processName").equals("圆棒检验")) {
                            wipStorage.setProcessId(Integer.valueOf(map.get("processId").toString()));
                            wipStorage.setProcessName(map.get("processName").toString());
                            wipStorage.setProcessUuid(map.get("processToUuid").toString());
                        }
                    }
                }
            }

            // Equipment carries over from the closed row, and the status comes from isDirectIn, so
            // a 待进站 row already holds the previous device.
            wipStorage.setEquipmentCode(currentWipStorage.getEquipmentCode());
            wipStorage.setEquipmentId(currentWipStorage.getEquipmentId());
            wipStorage.setStatus(isDirectIn);
            wipStorage.setStartTime(new Date());
            wipStorage.setInUserId(BaseContextHandler.getUserID());
            wipStorage.setInUserName(BaseContextHandler.getUsername());
            wipStorage.setCreateUserName(BaseContextHandler.getUsername());
            dao.save(wipStorage);

            /* 更新工单站点信息（带版本号校验） */
            int updateCount = planProcessingOrderService.updateWipStorageIdWithVersion(wipStorage.getId(), planProcessingOrder.getVersion(), planProcessingOrder.getId());
            if (updateCount == 0) {
                throw new BusinessException(planProcessingOrder.getCode() + "过站操作失败，请重试");
            }
            planProcessingOrder.setVersion(planProcessingOrder.getVersion() + 1);
            planProcessingOrder.setWipStorage(wipStorage);
            planProcessingOrderService.createPlanProcessingOrder(planProcessingOrder, null, null);
        } else {
            throw new BusinessException("该工单的在制品信息不存在");
        }
        return ResultGenerator.success();
    }

    /**
     * Pages the DAO's map rows for a process name and status list and maps each to a DTO; the
     * total count is the page's full element count.
     */
    @Override
    public ResponsePage findByProcessNameAndStatusIn(String processName, List<Integer> planProcessingOrderStatuss, Pageable pageable) {
        Page<Map<String, Object>> wipStorages = dao.findByProcessNameAndStatusIn(processName, planProcessingOrderStatuss, pageable);
        List<WipStorageProcessNameDto> ListWipStorageProcessNameDto = new ArrayList<>();

        for (Map<String, Object> wipStorage : wipStorages.getContent()) {
            WipStorageProcessNameDto wipStorageProcessNameDto = modelMapper.map(wipStorage, WipStorageProcessNameDto.class);
            ListWipStorageProcessNameDto.add(wipStorageProcessNameDto);
        }

        return new ResponsePage(ListWipStorageProcessNameDto, wipStorages.getTotalElements());
    }

    /**
     * Cancels an order: its status becomes 已作废 and is saved before the row is checked, then the
     * current row is closed as exited with end time and user.
     */
    @Override
    public void delStation(PlanProcessingOrder planProcessingOrder) {
        planProcessingOrder.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.已作废.getKey());
        planProcessingOrderService.saveOrUpdate(planProcessingOrder);

        WipStorage currentWipStorage = planProcessingOrder.getWipStorage();
        if (currentWipStorage == null) {
            throw new BusinessException("【" + planProcessingOrder.getCode() + "】该工单没有加工站点信息");
        }
        currentWipStorage.setStatus(EnumValuesFactory.WipStorageStatus.已出站.getKey());
        currentWipStorage.setEndTime(new Date());
        currentWipStorage.setOutUserId(BaseContextHandler.getUserID());
        currentWipStorage.setOutUserName(BaseContextHandler.getUsername());
        dao.save(currentWipStorage);
        // Log failures are caught, so the cancellation result is the same whether or not the log
        // is written.
        try {
            FactoryModel factoryModel = getFactoryModel(currentWipStorage.getProcessId(), currentWipStorage.getProcessName());
            /* 判断工序模型是否是系统模型 */
            if (factoryModel.getNodeType().getKey() == FactoryModelNodeTypeEnum.SYSTEM_MODEL.getKey()) {
                for (EnumValuesFactory.WipStorageCode wipStorageCode : EnumValuesFactory.WipStorageCode.values()) {
                    if (wipStorageCode.getKey().equals(factoryModel.getCode())) {
                        processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), currentWipStorage.getEquipmentId(), currentWipStorage.getEquipmentCode(), wipStorageCode.getValue(), factoryModel.getId(),
                                "【" + wipStorageCode.getValue() + "】工序出站，工单取消");
                    }
                }
            } else {
                processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), currentWipStorage.getEquipmentId(), currentWipStorage.getEquipmentCode(), factoryModel.getName(), factoryModel.getId(),
                        "【" + factoryModel.getName() + "】工序出站，工单取消");
            }
        } catch (Exception e) {

        }


    }

    /**
     * Maps an entity to its DTO by property names.
     */
    public WipStorageDto toLazyDto(WipStorage entity) {
        return modelMapper.map(entity, WipStorageDto.class);
    }

    /**
     * Defaults parentOrderStatus to true, so the parent order and its row are checked strictly.
     */
    @Override
    public Result outStation2(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineLables) {
        return wipStorageService.outStation2(processingOrderCode, processingOrderNewDtos, isStop,flowLineLables, true);
    }

    /**
     * Defaults parentOrderStatus to true.
     */
    @Override
    public Result outStationForBHGFQ(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineLables) {
        return wipStorageService.outStationForBHGFQ(processingOrderCode, processingOrderNewDtos, isStop,flowLineLables, true);
    }

    /**
     * Splits an order into child orders, optionally closing the parent. With parentOrderStatus
     * true the order must be 加工中 unless isStop is set, and its row must be neither exited nor in
     * 待进站; with false only the row's presence is checked.
     */
    @Override
    public Result outStation2(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineIdLables, boolean parentOrderStatus) {
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderDao.findByCodeOrderByIdDesc(processingOrderCode);
        if (planProcessingOrders.size() == 0)
            throw new BusinessException("工单号【" + processingOrderCode + "】不存在");

        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        WipStorage wipStorage;
        if (parentOrderStatus) {
            if (planProcessingOrder.getStatus() != EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey() && !isStop)
                throw new BusinessException("【" + processingOrderCode + "】该工单处于" + EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrder.getStatus()) + "，无法操作出站");
            else {
                wipStorage = planProcessingOrder.getWipStorage();
                if (wipStorage == null)
                    throw new BusinessException("【" + processingOrderCode + "】该工单没有正在加工记录");
                if (wipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.已出站.getKey())
                    throw new BusinessException("【" + processingOrderCode + "】该工单的" + wipStorage.getProcessName() + "工序已是出站状态");
                if (wipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.待进站.getKey())
                    throw new BusinessException("【" + processingOrderCode + "】该工单的【" + wipStorage.getProcessName() + "工序为待进站状态，无法操作出站");
            }
        } else {
            wipStorage = planProcessingOrder.getWipStorage();
            if (wipStorage == null)
                throw new BusinessException("【" + processingOrderCode + "】该工单没有正在加工记录");
        }

        // isStop closes a copy of the parent's row (same id), logs with process id 0 and marks the
        // parent 加工完成.
        if (isStop) {
            WipStorage currentWipStorage = new WipStorage();
            BeanUtils.copyProperties(wipStorage, currentWipStorage);
            currentWipStorage.setEndTime(new Date());
            currentWipStorage.setStatus(EnumValuesFactory.WipStorageStatus.已出站.getKey());
            currentWipStorage.setOutUserName(BaseContextHandler.getUsername());
            currentWipStorage.setOutUserId(BaseContextHandler.getUserID());
            dao.save(currentWipStorage);
            FactoryModel factoryModel = getFactoryModel(currentWipStorage.getProcessId(), currentWipStorage.getProcessName());
            processLogService.createProcessLog(currentWipStorage.getProcessingOrderId(), currentWipStorage.getProcessingOrderCode(), currentWipStorage.getEquipmentId(), currentWipStorage.getEquipmentCode(), factoryModel.getName(), 0,
                    "【" + factoryModel.getName() + "】工序出站");
            planProcessingOrder.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.加工完成.getKey());
            planProcessingOrderService.saveOrUpdate(planProcessingOrder);
        }
        Result result = ResultGenerator.success();
        // Children are made only when labels are given and the DTO list is not empty; otherwise
        // the plain success Result is returned.
        if (flowLineIdLables != null && processingOrderNewDtos.size() > 0) {
            List<PlanProcessingOrder> planProcessingOrderNews = new ArrayList<>();
            for (ProcessingOrderNewDto processingOrderNewDto : processingOrderNewDtos) {
                // Each child starts as a copy of the parent with id cleared, then takes status
                // 加工中, the parent id and the DTO's code, length, weight, type and goods. It is
                // created with the parent's id and code chains.
                PlanProcessingOrder planProcessingOrderNew = new PlanProcessingOrder();
                BeanUtils.copyProperties(planProcessingOrder, planProcessingOrderNew);
                planProcessingOrderNew.setId(null);
                planProcessingOrderNew.setCreateUserId(BaseContextHandler.getUserID());
                planProcessingOrderNew.setCreateUserName(BaseContextHandler.getUsername());
                planProcessingOrderNew.setCreateTime(new Date());
                planProcessingOrderNew.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey());
                planProcessingOrderNew.setParentId(planProcessingOrder.getId());
                planProcessingOrderNew.setCode(processingOrderNewDto.getCode());
                planProcessingOrderNew.setLength(processingOrderNewDto.getLength());
                planProcessingOrderNew.setWeight(processingOrderNewDto.getWeight());
                planProcessingOrderNew.setOrderType(processingOrderNewDto.getOrderType());
                planProcessingOrderNew.setGoodsId(processingOrderNewDto.getGoodsId());
                planProcessingOrderService.createPlanProcessingOrder(planProcessingOrderNew, planProcessingOrder.getIdChain(), planProcessingOrder.getCodeChain());
                // isCut is set after the first create; inNextStation2 reads it for routing and
                // saves the child again.
                planProcessingOrderNew.setIsCut(processingOrderNewDto.getIsCut());
                planProcessingOrderNews.add(planProcessingOrderNew);
            }
            // The parent's row id becomes the parent id of each child's first row.
            result = inNextStation2(planProcessingOrder, planProcessingOrderNews, wipStorage.getId(), flowLineIdLables);
        }
        return result;
    }
    /**
     * Same split as outStation2, except that with parentOrderStatus true the order must be 加工中
     * even when isStop is set.
     */
    @Override
    public Result outStationForBHGFQ(String processingOrderCode, List<ProcessingOrderNewDto> processingOrderNewDtos, boolean isStop, Map<String, String> flowLineIdLables, boolean parentOrderStatus) {
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderDao.findByCodeOrderByIdDesc(processingOrderCode);
        if (planProcessingOrders.size() == 0)
            throw new BusinessException("工单号【" + processingOrderCode + "】不存在");

        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        WipStorage wipStorage;
        if (parentOrderStatus) {
            if (planProcessingOrder.getStatus() != EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey())
                throw new BusinessException("【" + processingOrderCode + "】该工单处于" + EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrder.getStatus()) + "，无法操作出站");
            else {
                wipStorage = planProcessingOrder.getWipStorage();
                if (wipStorage == null)
                    throw new BusinessException("【" + processingOrderCode + "】该工单没有正在加工记录");
                if (wipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.已出站.getKey())
                    throw new BusinessException("【" + processingOrderCode + "】该工单的" + wipStorage.getProcessName() + "工序已是出站状态");
                if (wipStorage.getStatus() == EnumValuesFactory.WipStorageStatus.待进站.getKey())
                    throw new BusinessException("【" + processingOrderCode + "】该工单的【" + wipStorage.getProcessName() + "工序为待进站状态，无法操作出站");
            }
        } else {
            wipStorage = planProcessingOrder.getWipStorage();
            if (wipStorage == null)
                throw new BusinessException("【" + processingOrderCode + "】该工单没有正在加工记录");
        }

        if (isStop) {
            WipStorage currentWipStorage = new WipStorage();
            BeanUtils.copyProperties(wipStorage, currentWipStorage);
            currentWipStorage.setEndTime(new Date());
            currentWipStorage.setStatus(EnumValuesFactory.WipStorageStatus.已出站.getKey());
            currentWipStorage.setOutUserName(BaseContextHandler.getUsername());
            currentWipStorage.setOutUserId(BaseContextHandler.getUserID());
            dao.save(currentWipStorage);
            FactoryModel factoryModel = getFactoryModel(currentWipStorage.getProcessId(), currentWipStorage.getProcessName());
            processLogService.createProcessLog(currentWipStorage.getProcessingOrderId(), currentWipStorage.getProcessingOrderCode(), currentWipStorage.getEquipmentId(), currentWipStorage.getEquipmentCode(), factoryModel.getName(), 0,
                    "【" + factoryModel.getName() + "】工序出站");
            planProcessingOrder.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.加工完成.getKey());
            planProcessingOrderService.saveOrUpdate(planProcessingOrder);
        }
        Result result = ResultGenerator.success();
        if (flowLineIdLables != null && processingOrderNewDtos.size() > 0) {
            List<PlanProcessingOrder> planProcessingOrderNews = new ArrayList<>();
            for (ProcessingOrderNewDto processingOrderNewDto : processingOrderNewDtos) {
                PlanProcessingOrder planProcessingOrderNew = new PlanProcessingOrder();
                BeanUtils.copyProperties(planProcessingOrder, planProcessingOrderNew);
                planProcessingOrderNew.setId(null);
                planProcessingOrderNew.setCreateUserId(BaseContextHandler.getUserID());
                planProcessingOrderNew.setCreateUserName(BaseContextHandler.getUsername());
                planProcessingOrderNew.setCreateTime(new Date());
                planProcessingOrderNew.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey());
                planProcessingOrderNew.setParentId(planProcessingOrder.getId());
                planProcessingOrderNew.setCode(processingOrderNewDto.getCode());
                planProcessingOrderNew.setLength(processingOrderNewDto.getLength());
                planProcessingOrderNew.setWeight(processingOrderNewDto.getWeight());
                planProcessingOrderNew.setOrderType(processingOrderNewDto.getOrderType());
                planProcessingOrderNew.setGoodsId(processingOrderNewDto.getGoodsId());
                planProcessingOrderService.createPlanProcessingOrder(planProcessingOrderNew, planProcessingOrder.getIdChain(), planProcessingOrder.getCodeChain());
                planProcessingOrderNew.setIsCut(processingOrderNewDto.getIsCut());
                planProcessingOrderNews.add(planProcessingOrderNew);
            }
            result = inNextStation2(planProcessingOrder, planProcessingOrderNews, wipStorage.getId(), flowLineIdLables);
        }
        return result;
    }
    public Result inNextStation2(PlanProcessingOrder planProcessingOrder, List<PlanProcessingOrder> planProcessingOrderNews, Long parentId, Map<String, String> flowLineIdLables) {
        // Creates a 待进站 row for each child at a station chosen from the parent's outgoing flow
        // lines. Routing is kept in three maps keyed by child code: process id, model name and
        // target uuid.
        WipStorage currentWipStorage = planProcessingOrder.getWipStorage();
        if (currentWipStorage != null) {
            List<FlowLine> flowLines = flowLineDao.findByLineFromAndPath_Id(currentWipStorage.getProcessUuid(), planProcessingOrder.getPathId());
            Map<String, Integer> processMap = new HashMap<>();
            Map<String, String> processNameMap = new HashMap<>();
            Map<String, String> processUuidMap = new HashMap<>();
            // With labels, each entry's key is used as a child code and its value as a flow line
            // label; a label with no matching line throws.
            if (flowLineIdLables != null && flowLineIdLables.size() > 0) {
                for (Map.Entry<String, String> flowLineIdEntry : flowLineIdLables.entrySet()) {
                    FlowLine flowLine = null;
                    for (FlowLine item : flowLines) {
                        if (item.getLabel().equals(flowLineIdEntry.getValue())) {
                            flowLine = item;
                        }
                    }
                    if (flowLine == null) {
                        throw new BusinessException("此工步，不存在于当前工步的下级工步中");
                    }
                    String processToUuid = flowLine.getLineTo();
                    Integer proId = flowLine.getPath().getId();
                    PathProcess byPathIdAndProcessUuid = pathProcessService.findByPathIdAndProcessUuid(proId, processToUuid);
                    Integer processId = byPathIdAndProcessUuid.getProcessId();
                    FactoryModel factoryModel = factoryModelService.get(processId);
                    if (factoryModel == null) {
                        throw new BusinessException(flowLineIdEntry.getKey() + "的【" + processId + "】工序不存在，请检查数据");
                    }
                    processMap.put(flowLineIdEntry.getKey(), processId);
                    processNameMap.put(flowLineIdEntry.getKey(), factoryModel.getName());
                    processUuidMap.put(flowLineIdEntry.getKey(), processToUuid);
                }
            } else {
                // Without labels, no outgoing line throws, and several lines route each child by
                // isCut: 0 goes to the target named 截断, any other value to 圆棒检验.
                if (flowLines.size() == 0) {
                    throw new BusinessException("没有下站工步，操作失败");
                } else if (flowLines.size() > 1) {
                    List<Map> maps = new ArrayList<>();
                    for (FlowLine entity : flowLines) {
                        Map map = new HashMap();
                        String processToUuid = entity.getLineTo();
                        Integer proId = entity.getPath().getId();
                        PathProcess byPathIdAndProcessUuid = pathProcessService.findByPathIdAndProcessUuid(proId, processToUuid);
                        Integer processId = byPathIdAndProcessUuid.getProcessId();
                        FactoryModel factoryModel = factoryModelService.get(processId);
                        if (factoryModel == null) {
                            throw new BusinessException("【" + processId + "】工序不存在，请检查数据");
                        }
                        map.put("processId", processId);
                        map.put("factoryModelName", factoryModel.getName());
                        map.put("processToUuid", processToUuid);
                        map.put("processName", byPathIdAndProcessUuid.getProcessName());
                        maps.add(map);
                    }
                    // A child whose target name is not among the candidates gets no map entries,
                    // so its row is created with null process fields.
                    for (PlanProcessingOrder planProcessingOrder1 : planProcessingOrderNews) {
                        if (planProcessingOrder1.getIsCut() == 0) {
                            for (Map map : maps) {
                                if (map.get("processName").equals("截断")) {
                                    processMap.put(planProcessingOrder1.getCode(), Integer.valueOf(map.get("processId").toString()));
                                    processNameMap.put(planProcessingOrder1.getCode(), map.get("factoryModelName").toString());
                                    processUuidMap.put(planProcessingOrder1.getCode(), map.get("processToUuid").toString());
                                    break;
                                }
                            }
                        } else {
                            for (Map map : maps) {
                                if (map.get("processName").equals("圆棒检验")) {
                                    processMap.put(planProcessingOrder1.getCode(), Integer.valueOf(map.get("processId").toString()));
                                    processNameMap.put(planProcessingOrder1.getCode(), map.get("factoryModelName").toString());
                                    processUuidMap.put(planProcessingOrder1.getCode(), map.get("processToUuid").toString());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With exactly one outgoing line every child goes to that target.
                    String processToUuid = flowLines.get(0).getLineTo();
                    Integer proId = flowLines.get(0).getPath().getId();
                    PathProcess byPathIdAndProcessUuid = pathProcessService.findByPathIdAndProcessUuid(proId, processToUuid);
                    Integer processId = byPathIdAndProcessUuid.getProcessId();
                    FactoryModel factoryModel = factoryModelService.get(processId);
                    if (factoryModel == null) {
                        throw new BusinessException("【" + processId + "】工序不存在，请检查数据");
                    }
                    for (PlanProcessingOrder planProcessingOrderNew : planProcessingOrderNews) {
                        processMap.put(planProcessingOrderNew.getCode(), processId);
                        processNameMap.put(planProcessingOrderNew.getCode(), factoryModel.getName());
                        processUuidMap.put(planProcessingOrderNew.getCode(), processToUuid);
                    }
                }
            }

            // Per child: save the row first so its id exists, repoint the child with the version
            // check, raise the local version, save the child and log it with process id 0.
            for (PlanProcessingOrder planProcessingOrderNew : planProcessingOrderNews) {
                WipStorage wipStorage = new WipStorage();
                wipStorage.setProcessId(processMap.get(planProcessingOrderNew.getCode()));
                wipStorage.setProcessName(processNameMap.get(planProcessingOrderNew.getCode()));
                wipStorage.setProcessUuid(processUuidMap.get(planProcessingOrderNew.getCode()));
                wipStorage.setProcessingOrderId(planProcessingOrderNew.getId());
                wipStorage.setProcessingOrderCode(planProcessingOrderNew.getCode());
                wipStorage.setWeight(planProcessingOrderNew.getWeight());
                wipStorage.setStatus(EnumValuesFactory.WipStorageStatus.待进站.getKey());
                wipStorage.setParentId(parentId);
                wipStorage.setCreateTime(new Date());
                wipStorage.setCreateUserId(BaseContextHandler.getUserID());
                wipStorage.setCreateUserName(BaseContextHandler.getUsername());
                dao.save(wipStorage);


                int updateCount = planProcessingOrderService.updateWipStorageIdWithVersion(wipStorage.getId(), planProcessingOrderNew.getVersion(), planProcessingOrderNew.getId());
                if (updateCount == 0) {
                    throw new BusinessException(planProcessingOrder.getCode() + "过站操作失败，请重试");
                }
                planProcessingOrderNew.setVersion(planProcessingOrderNew.getVersion() + 1);
                planProcessingOrderNew.setWipStorage(wipStorage);
                planProcessingOrderService.createPlanProcessingOrder(planProcessingOrderNew, null, null);
                processLogService.createProcessLog(wipStorage.getProcessingOrderId(), wipStorage.getProcessingOrderCode(), wipStorage.getEquipmentId(), wipStorage.getEquipmentCode(), wipStorage.getProcessName(), 0,
                        "【" + wipStorage.getProcessName() + "】待进站，新产出");
            }
            // The success Result carries the created child orders.
            return ResultGenerator.success(planProcessingOrderNews);
        } else {
            throw new BusinessException("该工单的在制品信息不存在");
        }
    }

    @Override
    public void exitStation(String processingOrderCode) {
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderService.findByCodeOrderByIdDesc(processingOrderCode);
        if (planProcessingOrders.size() == 0 || planProcessingOrders.get(0) == null) {
            throw new BusinessException("编号【" + processingOrderCode + "】不存在");
        }
        PlanProcessingOrder planProcessingOrder = planProcessingOrders.get(0);
        // The status text prefix is computed before the status check, so the refusal message names
        // the current status.
        String messageTitle = EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrder.getStatus()) + "【" + processingOrderCode + "】";
        if (planProcessingOrder.getStatus() != EnumValuesFactory.PlanProcessingOrderStatus.加工中.getKey()) {
            throw new BusinessException("当前" + messageTitle + "，不在加工中状态");
        }
        if (planProcessingOrder.getWipStorage() == null) {
            throw new BusinessException("当前" + messageTitle + "，无在制品信息");
        }
        FactoryModel factoryModel = factoryModelService.get(planProcessingOrder.getWipStorage().getProcessId());
        if (factoryModel == null) {
            throw new BusinessException("当前工序不存在，请检查数据");
        }
        EnumValuesFactory.WipStorageCode cWipStorageCode = EnumValuesFactory.WipStorageCode.getEnum(factoryModel.getCode());
        if (cWipStorageCode != null) {
            delWipStorage(planProcessingOrder);
        } else {
            throw new BusinessException("通用站点暂不支持退一站功能");
        }
    }

    /**
     * Deletes the current row, reopens its parent as 已进站 with exit fields cleared, and repoints
     * the order with the version check. Any exception, including a missing parent, is rethrown as
     * a BusinessException with the original message appended.
     */
    public void delWipStorage(PlanProcessingOrder planProcessingOrder) {
        try {
            WipStorage wipStorage = planProcessingOrder.getWipStorage();
            Long wipStorageParentId = wipStorage.getParentId();
            // The delete happens before the parent is loaded, so a missing parent fails only after
            // this point.
            wipStorageService.delete(wipStorage.getId());

            WipStorage wipStorageParent = wipStorageService.get(wipStorageParentId);
            if (wipStorageParent == null) {
                throw new BusinessException("不存在上一站");
            }
            wipStorageParent.setOutUserId(null);
            wipStorageParent.setOutUserName(null);
            wipStorageParent.setEndTime(null);
            wipStorageParent.setStatus(EnumValuesFactory.WipStorageStatus.已进站.getKey());
            wipStorageService.saveOrUpdate(wipStorageParent);

            int updateCount = planProcessingOrderService.updateWipStorageIdWithVersion(wipStorageParent.getId(), planProcessingOrder.getVersion(), planProcessingOrder.getId());
            if (updateCount == 0) {
                throw new BusinessException(planProcessingOrder.getCode() + "过站操作失败，请重试");
            }
            planProcessingOrder.setVersion(planProcessingOrder.getVersion() + 1);
            planProcessingOrder.setWipStorage(wipStorageParent);
            planProcessingOrderService.createPlanProcessingOrder(planProcessingOrder, null, null);


            FactoryModel factoryModel = getFactoryModel(wipStorageParent.getProcessId(), wipStorageParent.getProcessName());

            if (factoryModel != null) {
                processLogService.createProcessLog(planProcessingOrder.getId(), planProcessingOrder.getCode(), wipStorageParent.getEquipmentId(), wipStorageParent.getEquipmentCode(), factoryModel.getName(), factoryModel.getId(),
                        "【" + wipStorage.getProcessName() + "】退至上站，【" + factoryModel.getName() + "】工序进站");
            }
        } catch (Exception e) {
            throw new BusinessException("恢复上一站在制失败，错误信息：" + e.getMessage());
        }
    }


    /**
     * Converts the DAO's map rows to DTOs by a JSON round trip with fastjson, so keys must match
     * DTO property names.
     */
    @Override
    public List<WipProcessInfoDto> getAllProcess() {
        List<Map<Object, Object>> wipProcessInfoDtoMap = dao.getAllProcess();
        List<WipProcessInfoDto> wipProcessInfoDtos = JSON.parseArray(JSON.toJSONString(wipProcessInfoDtoMap), WipProcessInfoDto.class);
        return wipProcessInfoDtos;
    }

    @Override
    public ResponsePage<List<WipProcessDetailedInfoDto>> getProcessInfo(Integer processId, String processingOrderCode, String orderCode, String deviceCode, String productModelCode, String startCreateTime, String endCreateTime, Pageable pageable) {
        // A process id of 0 means no filter, and blank strings become null so the query can ignore
        // them.
        processId = processId != null && processId == 0 ? null : processId;
        processingOrderCode = StringUtils.isBlank(processingOrderCode) ? null : processingOrderCode;
        orderCode = StringUtils.isBlank(orderCode) ? null : orderCode;
        deviceCode = StringUtils.isBlank(deviceCode) ? null : deviceCode;
        productModelCode = StringUtils.isBlank(productModelCode) ? null : productModelCode;
        // Missing bounds default to one month before now and to now, in yyyy-MM-dd HH:mm:ss.
        // Called with both blank at 2024-03-15 10:00:00 the range is 2024-02-15 10:00:00 to
        // 2024-03-15 10:00:00.
        startCreateTime = StringUtils.isBlank(startCreateTime) ? LocalDateTime.now().plusMonths(-1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : startCreateTime;
        endCreateTime = StringUtils.isBlank(endCreateTime) ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : endCreateTime;

        Page<List<Map<Object, Object>>> page = dao.getProcessInfo(processId, processingOrderCode, orderCode, deviceCode, productModelCode, startCreateTime, endCreateTime, pageable);

        List<WipProcessDetailedInfoDto> wipProcessDetailedInfoDtos = JSON.parseArray(JSON.toJSONString(page.getContent()), WipProcessDetailedInfoDto.class);

        // Coefficients keyed by spec name; Collectors.toMap throws IllegalStateException if two
        // enabled items share a name.
        List<DictionaryItem> theoreticalWeightCoefficientFb = dictionaryItemService.findByThemeValueAndEnable("TheoreticalWeightCoefficientFb", true);
        Map<String, String> collect = theoreticalWeightCoefficientFb.stream().collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue));
        if (null != wipProcessDetailedInfoDtos) {
            List<String> codes = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            for (WipProcessDetailedInfoDto wipProcessDetailedInfoDto : wipProcessDetailedInfoDtos) {
                codes.add(wipProcessDetailedInfoDto.getProcessingOrderCode());
            }
            // Both remote lookups are made once for the whole page: painting line details by the
            // page's order codes, then crystals by the details' crystal ids.
            Result<List<ProductionPaintingLineDetailDto1>> paintingLineDetail = ybFeignClients.getPaintingLineDetail(codes);
            List<ProductionPaintingLineDetailDto1> data1 = paintingLineDetail.getData();
            if (null != data1 && data1.size() >= 1) {
                for (ProductionPaintingLineDetailDto1 data : data1) {
                    ids.add(data.getCrystalId());
                }

                Result<List<LongCrystalDto1>> allCrystalDataById = ybFeignClients.getAllCrystalDataById(ids);
                ProductionPaintingLineDetailDto1 productionPaintingLineDetailDto;
                LongCrystalDto1 longCrystalDto1;
                List<LongCrystalDto1> data;
                for (WipProcessDetailedInfoDto wipProcessDetailedInfoDto : wipProcessDetailedInfoDtos) {
                    productionPaintingLineDetailDto = null;
                    longCrystalDto1 = null;
                    // Rows whose process state contains 长晶 are left unchanged.
                    if (!wipProcessDetailedInfoDto.getProcessState().contains("长晶")) {
                        for (ProductionPaintingLineDetailDto1 data2 : data1) {
                            if (data2.getNo().equals(wipProcessDetailedInfoDto.getProcessingOrderCode())) {
                                productionPaintingLineDetailDto = data2;
                                break;
                            }
                        }
                        data = allCrystalDataById.getData();
                        if (null != data && data.size() > 0 && null != productionPaintingLineDetailDto) {
                            for (LongCrystalDto1 datum : data) {
                                if (datum.getId().equals(productionPaintingLineDetailDto.getCrystalId())) {
                                    longCrystalDto1 = datum;
                                    break;
                                }
                            }
                        }
                        // Weight is recomputed only for 截断 rows with crystal type 1 and for 方棒检验
                        // or 综计 rows, and only when both the detail and the crystal are found.
                        if (null != productionPaintingLineDetailDto && ((wipProcessDetailedInfoDto.getProcessState().contains("截断") && productionPaintingLineDetailDto.getCrystalType().toString().equals("1"))
                                || wipProcessDetailedInfoDto.getProcessState().contains("方棒检验") || wipProcessDetailedInfoDto.getProcessState().contains("综计")) && null != longCrystalDto1) {
                            String s = collect.get(longCrystalDto1.getSpecs());
                            // Weight is length divided by the spec's coefficient to 3 places with
                            // rounding mode 0, which rounds away from zero: length 1000 and
                            // coefficient 3 give 333.334.
                            wipProcessDetailedInfoDto.setWeight(new BigDecimal(productionPaintingLineDetailDto.getLength().toString()).divide(new BigDecimal(s), 3, 0));
                            wipProcessDetailedInfoDto.setLength(productionPaintingLineDetailDto.getLength().toString());
                            wipProcessDetailedInfoDto.setSpecs(longCrystalDto1.getSpecs());
                        }
                        // Other 截断 rows and rows in 圆棒检验待进站 get length and specs but keep their
                        // stored weight.
                        if (null != productionPaintingLineDetailDto && null != longCrystalDto1 &&
                                ((wipProcessDetailedInfoDto.getProcessState().contains("截断") && !productionPaintingLineDetailDto.getCrystalType().toString().equals("1"))
                                        || wipProcessDetailedInfoDto.getProcessState().contains("圆棒检验待进站")
                                )
                        ) {
                            wipProcessDetailedInfoDto.setLength(productionPaintingLineDetailDto.getLength().toString());
                            wipProcessDetailedInfoDto.setSpecs(longCrystalDto1.getSpecs());
                        }
                    }


                }
            }
        }


        return new ResponsePage(wipProcessDetailedInfoDtos, page.getTotalElements());
    }

    @Override
    public HistoricalProcessDataDto getHistoricalProcessData(Integer processId) {
        HistoricalProcessDataDto historicalProcessDataDto = new HistoricalProcessDataDto();
        List<HistoricalProcessDataDetailDto> historicalProcessDataDetailDtos = new ArrayList<HistoricalProcessDataDetailDto>();

        if (processId != null && processId != 0) {
            FactoryModel factoryModel = factoryModelService.get(processId);
            if (factoryModel == null) {
                throw new BusinessException("当前工序在系统中不存在");
            }

            historicalProcessDataDto.setTitle("往月【" + factoryModel.getName() + "-" + factoryModel.getCode() + "】站点累计");

            List<Map<String, Object>> maps = wipStorageHistoryDao.getAllData(factoryModel.getId());

            historicalProcessDataDetailDtos = JSON.parseArray(JSON.toJSONString(maps), HistoricalProcessDataDetailDto.class);

            historicalProcessDataDto.setHistoricalProcessDataDetailDtos(historicalProcessDataDetailDtos);

        } else {
            historicalProcessDataDto.setTitle("往月【全部】站点累计");

            /* 查询全部工序的历史数据 */
            List<Map<String, Object>> maps = wipStorageHistoryDao.getAllData(null);
            historicalProcessDataDetailDtos = JSON.parseArray(JSON.toJSONString(maps), HistoricalProcessDataDetailDto.class);
            historicalProcessDataDto.setHistoricalProcessDataDetailDtos(historicalProcessDataDetailDtos);
        }

        return historicalProcessDataDto;
    }

    /**
     * Marks the order 加工完成 and saves it; the order's row is left as it is.
     */
    public void processingCompleted(PlanProcessingOrder planProcessingOrder) {
        planProcessingOrder.setStatus(EnumValuesFactory.PlanProcessingOrderStatus.加工完成.getKey());
        planProcessingOrderService.saveOrUpdate(planProcessingOrder);

        EnumValuesFactory.PlanProcessingOrderOrderType planProcessingOrderOrderTypeEnum = EnumValuesFactory.PlanProcessingOrderOrderType.getEnum(planProcessingOrder.getOrderType());
        if (planProcessingOrderOrderTypeEnum != null) {
        }
    }

    /**
     * Lists every row recorded for an order id.
     */
    @Override
    public List<WipStorage> findByProcessingOrderId(Long id) {
        return dao.findByProcessingOrderId(id);
    }

    /**
     * Passes the id and crystal number to the DAO update as given.
     */
    @Override
    public void updatePlanProcessingOrderCode(Long id, String crystalNo) {
        dao.updatePlanProcessingOrderCode(id, crystalNo);
    }

    @Override
    public void unbinding(String processingOrderCode) {
        dao.ececJdData(processingOrderCode);
        dao.ececJdDataLongCrystal(processingOrderCode);
    }

    /**
     * Finds a row by exact order code and a status list.
     */
    @Override
    public WipStorage findByProcessingOrderCode(String code,List<Integer> status) {
        return dao.findByProcessingOrderCode(code,status);
    }

    /**
     * Lists rows by order code; selectWipStorage2 uses the same query for its scan.
     */
    @Override
    public List<WipStorage> findByProcessingByOrderCode(String fbSectionNo) {
        return dao.findByProcessingByOrderCode(fbSectionNo);
    }

    @Override
    public void oemOutStation(String processingOrderCode,BigDecimal weight,BigDecimal length) {
        WipStorage wipStorage = new WipStorage();
        wipStorage.setParentId(0L);
        wipStorage.setProcessingOrderCode(processingOrderCode);
        wipStorage.setProcessName("开方");
        wipStorage.setProcessId(132);
        wipStorage.setProcessUuid("bf42yqng5i");
        wipStorage.setStatus(0);
        wipStorage.setWeight(weight);
        wipStorage.setProcessingOrderId(0L);
        wipStorage.setStartTime(new Date());
        wipStorage.setCreateTime(new Date());
        wipStorage.setCreateUserId(BaseContextHandler.getUserID());
        wipStorage.setCreateUserName(BaseContextHandler.getUsername());
        dao.save(wipStorage);

        processLogService.createProcessLog(wipStorage.getProcessingOrderId(), wipStorage.getProcessingOrderCode(), wipStorage.getEquipmentId(), wipStorage.getEquipmentCode(), wipStorage.getProcessName(), wipStorage.getProcessId(),
                "【开方】工序待进站");

        PlanProcessingOrder planProcessingOrder = new PlanProcessingOrder();
        planProcessingOrder.setCode(wipStorage.getProcessingOrderCode());
        planProcessingOrder.setModelId(2310);
        planProcessingOrder.setModelType(1);
        planProcessingOrder.setWeight(weight);
        planProcessingOrder.setLength(length);
        planProcessingOrder.setStatus( 1);
        planProcessingOrder.setOrderType( 3);
        planProcessingOrder.setOrderDataId( 0L);
        planProcessingOrder.setGoodsId( 0L);
        planProcessingOrder.setCreateTime(new Date());
        planProcessingOrder.setCreateUserName(BaseContextHandler.getUsername());
        planProcessingOrder.setCreateUserId(BaseContextHandler.getUserID());
        planProcessingOrder.setParentId( 0L);
        // A path id of -1 is stored as given; the path lookups above use the order's path id.
        planProcessingOrder.setPathId(-1);
        planProcessingOrder.setWipStorage(wipStorage);
        planProcessingOrderService.createPlanProcessingOrder(planProcessingOrder, null, null);
    }

    /**
     * Finds a row whose order code matches the given pattern among the given statuses.
     */
    @Override
    public WipStorage findByProcessingOrderCodeLike(String code, List<Integer> status) {
        return dao.findByProcessingOrderCodeLike(code, status);
    }
}
