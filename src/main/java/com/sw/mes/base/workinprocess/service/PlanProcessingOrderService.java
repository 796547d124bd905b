/*
 * Declares the processing-order (加工工单) operations that go beyond the CRUD inherited from
 * BaseService. These cover look-ups by code, order type, status, goods, equipment and parent, and
 * a paged listing that returns DTOs. They also cover the writes that create an order, point it at
 * a station under a version check, and change an order's code.
 */
package com.sw.mes.base.workinprocess.service;

import com.sw.mes.base.workinprocess.dto.PlanProcessingOrderDto;
import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.response.ResponsePage;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 加工工单 service.
 */
public interface PlanProcessingOrderService extends BaseService<PlanProcessingOrder> {

    /** Code of the material (modelType 0) or product (modelType 1) model, or null. */
    String getModelCode(Integer modelId, Integer modelType);

    /**
     * Returns a list, so a code may match several orders here, whereas the single-order finders
     * below hand back one entity.
     */
    List<PlanProcessingOrder> findByCodeOrderByIdDesc(String code);

    /** Saves the order and, for a new one, appends it to the given id and code chains. */
    void createPlanProcessingOrder(PlanProcessingOrder planProcessingOrder, String _idChain, String _codeChain);

    /** Points the order at a station if its version is unchanged; returns the rows updated. */
    int updateWipStorageIdWithVersion(Long wipStorageId, Long version, Long id);

    List<PlanProcessingOrder> findByCodeAndStatusNotInOrderByIdDesc(String code, List<Integer> status);

    /**
     * Takes the goods id as a Long, whereas findByGoodsIdAndOrderTypeAndModelType takes an Integer
     * and primitive ints, so null type values cannot be passed to that one.
     */
    PlanProcessingOrder findByGoodsIdAndOrderType(Long goodId, Integer orderType);

    PlanProcessingOrder findByGoodsIdAndOrderTypeAndModelType(Integer goodsId, int orderType, int modelType);

    void saveOrUpdates(List<PlanProcessingOrder> planProcessingOrderNews);

    /**
     * The only finder in this interface that returns DTOs wrapped in a ResponsePage rather than
     * entities.
     */
    ResponsePage<PlanProcessingOrderDto> listByPage(String code, String modelCode, Integer status, Integer orderType, Integer modelType, Integer parentId, Pageable pageable);

    List<PlanProcessingOrder> findByCodeAndOrderTypeInOrderByIdDesc(String code, List<Integer> orderTypes);

    /**
     * Returns one order for a parent, while findByParentId returns all of them as a list.
     */
    PlanProcessingOrder findTopByParentId(Long parentId);

    PlanProcessingOrder findByCodeAndOrderTypeAndStatus(String code, int orderType, int status);

    /**
     * Has the same parameters and return type as findByCodeAndOrderTypeAndStatus above; only the
     * name tells the two apart in this interface.
     */
    PlanProcessingOrder findByCodeAndOrderTypeAndStatusRerorr(String code, int orderType, int status);

    PlanProcessingOrder findByEquipmentIdAndOrderTypeAndStatus(Long equipmentId, int orderType, int status);

    PlanProcessingOrder findByCodeAndOrderType(String code, int orderType);

    PlanProcessingOrder findByCodeAndOrderTypeRerorr(String code, int orderType);

    PlanProcessingOrder findTopByEquipmentIdAndOrderTypeAndMothOrderByIdDesc(Long equipmentId, int orderType, String processProgram);

    /**
     * Returns nothing, so unlike updateWipStorageIdWithVersion a caller cannot tell how many
     * orders changed.
     */
    void updateCodeByGoodsIdAndOrderType(String code, Long goodsId, int orderType);

    PlanProcessingOrder findByCode(String sectionNo);

    List<PlanProcessingOrder> findByParentId(Long parentId);

    List<PlanProcessingOrder> findByParentIdAndIdNot(Long parentId, Long id);

    List<PlanProcessingOrder> queryWorkingPlanProcessingOrder(List<String> sectionNos);
}
