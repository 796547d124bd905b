/*
 * Spring transactional service for planned processing orders that forwards most queries and bulk
 * updates to its DAO and adds its own logic for creation and single-result lookups. Creating an
 * order saves it, then for a new order builds id and code chains from the parent chains passed in
 * and saves again. Plain single lookups take the first row of a DAO list, which for the
 * "OrderByIdDesc" queries is the newest match. The "Rerorr" lookups throw BusinessException
 * instead of returning null or silently picking one of several rows. Paged listing chooses a
 * material or product query by model type and turns each raw map row into a DTO.
 */
package com.sw.mes.base.workinprocess.service.impl;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.product.entity.ProductModel;
import com.sw.mes.base.factory.product.service.ProductModelService;
import com.sw.mes.base.workinprocess.dao.PlanProcessingOrderDao;
import com.sw.mes.base.workinprocess.dto.PlanProcessingOrderDto;
import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.base.workinprocess.service.PlanProcessingOrderService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.utils.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PlanProcessingOrderServiceImpl  extends BaseServiceImpl<PlanProcessingOrder> implements PlanProcessingOrderService {

    private static final Logger log = LoggerFactory.getLogger(PlanProcessingOrderServiceImpl.class);

    /**
     * Set through setDao rather than injected directly, so the same DAO instance also backs the
     * inherited base-class operations.
     */
    PlanProcessingOrderDao dao;

    @Autowired
    public void setDao(PlanProcessingOrderDao dao) {
        // Registers the DAO with BaseServiceImpl so generic methods inherited from it work on the
        // same repository as the queries below.
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Autowired
    MaterialModelService materialModelService;

    @Autowired
    ProductModelService  productModelService;

    /**
     * Type 0 reads the code from a material model and type 1 from a product model; any other type,
     * or a missing record, gives null. A null modelType throws NullPointerException when it is
     * unboxed for the comparison.
     */
    @Override
    public String getModelCode(Integer modelId, Integer modelType) {
        if(modelType == 0){
            MaterialModel materialModel = materialModelService.get(modelId);
            if (materialModel != null) {
                return  materialModel.getCode();
            }
            else{
                return null;
            }

        }
        if(modelType == 1){
            ProductModel productModel = productModelService.get(modelId);
            if (productModel != null) {
                return  productModel.getCode();
            }else{
                return null;
            }
        }
        return null;

    }

    @Override
    public List<PlanProcessingOrder> findByCodeOrderByIdDesc(String code) {
        return dao.findByCodeOrderByIdDesc(code);
    }

    /**
     * The id chain appends the saved id to the parent chain with ">": "12>34" and new id 56 give
     * "12>34>56", and a blank chain gives "56". The code chain is built the same way from the
     * order's code. Any exception, including the one for a null order, is rethrown as a
     * RuntimeException with the original as its cause.
     */
    @Override
    public void createPlanProcessingOrder(PlanProcessingOrder planProcessingOrder, String _idChain, String _codeChain) {
        try {
            if (planProcessingOrder == null)
                throw new RuntimeException("创建加工工单失败，信息为空");

            //适应不创建CodeChain的情况
            Long _pptpId = planProcessingOrder.getId();

            // Audit fields are filled only when the caller left them null, so values set by the
            // caller survive. The user id and name come from BaseContextHandler.
            if (planProcessingOrder.getCreateTime() == null)
                planProcessingOrder.setCreateTime(new Date());
            if (planProcessingOrder.getCreateUserId() == null)
                planProcessingOrder.setCreateUserId(BaseContextHandler.getUserID());
            if (planProcessingOrder.getCreateUserName() == null)
                planProcessingOrder.setCreateUserName(BaseContextHandler.getUsername());
            // The first save must come before the chains are built, because the new id is read
            // from the instance that save returns.
            planProcessingOrder = dao.save(planProcessingOrder);
            // 新建的工单（保存前无id）才生成id链和编号链
            if (_pptpId == null || _pptpId == 0)
            {
                // Runs only for orders that had no id before saving. An order that already had an
                // id is saved once and its chains are left as they are.
                if (StringUtils.isNotBlank(_idChain))
                    _idChain = _idChain + ">" + planProcessingOrder.getId();
                else
                    _idChain = planProcessingOrder.getId().toString();
                planProcessingOrder.setIdChain(_idChain);

                // If the order's code is null and the parent chain is blank, the code chain is set
                // to null. A non-blank parent with a null code gives a chain ending in ">null".
                if (StringUtils.isNotBlank(_codeChain))
                    _codeChain = _codeChain + ">" + planProcessingOrder.getCode();
                else
                    _codeChain = planProcessingOrder.getCode();
                planProcessingOrder.setCodeChain(_codeChain);
                // The second save is what writes the chains, because they depend on the id
                // produced by the first save.
                dao.save(planProcessingOrder);
            }
        } catch (Exception ex) {
            throw new RuntimeException("创建加工工单失败", ex);
        }
    }

    @Override
    public int updateWipStorageIdWithVersion(Long wipStorageId, Long version, Long id) {
        return dao.updateWipStorageIdWithVersion(wipStorageId, version, id);
    }

    @Override
    public List<PlanProcessingOrder> findByCodeAndStatusNotInOrderByIdDesc(String code, List<Integer> status) {
        return dao.findByCodeAndStatusNotInOrderByIdDesc(code, status);
    }

    /**
     * Returns the matching order with the highest id, or null when nothing matches.
     */
    @Override
    public PlanProcessingOrder findByGoodsIdAndOrderType(Long goodId, Integer orderType) {
        List<PlanProcessingOrder> planProcessingOrders=
                dao.findByGoodsIdAndOrderTypeOrderByIdDesc(goodId, orderType);
        if (planProcessingOrders.size() > 0) {
            return planProcessingOrders.get(0);
        }
        return null;
    }

    @Override
    public PlanProcessingOrder findByGoodsIdAndOrderTypeAndModelType(Integer goodsId, int orderType, int modelType) {
        return dao.findByGoodsIdAndOrderTypeAndModelType(goodsId, orderType, modelType);
    }

    /**
     * Saves the whole list in one DAO call, inside this class's transaction.
     */
    @Override
    public void saveOrUpdates(List<PlanProcessingOrder> planProcessingOrderNews) {
        dao.saveAll(planProcessingOrderNews);
    }

    /**
     * The modelType is mapped to the PlanProcessingOrderModelType enum, and a null or unknown
     * value throws. The total count comes from the DAO page, while the content becomes a new DTO
     * list.
     */
    @Override
    public ResponsePage<PlanProcessingOrderDto> listByPage(String code,String modelCode,Integer status,Integer orderType, Integer modelType, Integer parentId, Pageable pageable) {
        Page<Map<String, Object>> plainProcessingOrderPage=null;
        EnumValuesFactory.PlanProcessingOrderModelType enumType= EnumValuesFactory.PlanProcessingOrderModelType.getEnum(modelType);
        if (enumType==null){
            throw new RuntimeException("加工类型不存在");
        }
        // The 原料 constant uses the material query listByPageM and 产品 uses the product query
        // listByPageP. Both take the same filter arguments.
        switch (enumType){
            case 原料:{
                plainProcessingOrderPage=dao.listByPageM(code, modelCode, status, orderType, parentId, pageable);
            }
            break;
            case 产品:{
                plainProcessingOrderPage=dao.listByPageP(code, modelCode, status, orderType, parentId, pageable);
            }
            break;
            default:{
                throw new RuntimeException("加工类型不存在");

            }
        }
        ResponsePage<PlanProcessingOrderDto> planProcessingOrderPage= new ResponsePage<>();
        if(plainProcessingOrderPage!=null){
            // Each row map is serialized to JSON and parsed back as PlanProcessingOrderDto, so
            // only map keys that match DTO property names are carried over.
            planProcessingOrderPage= new ResponsePage(plainProcessingOrderPage.getContent().stream()
                    .map(p->JSON.parseObject(JSON.toJSONString(p), PlanProcessingOrderDto.class)).collect(Collectors.toList()),
                    plainProcessingOrderPage.getTotalElements());
        }
        return  planProcessingOrderPage;
    }

    @Override
    public List<PlanProcessingOrder> findByCodeAndOrderTypeInOrderByIdDesc(String code, List<Integer> orderTypes) {
        return dao.findByCodeAndOrderTypeInOrderByIdDesc(code, orderTypes);
    }

    @Override
    public PlanProcessingOrder findTopByParentId(Long parentId) {
        return dao.findTopByParentId(parentId);
    }

    /**
     * More than one match throws BusinessException, exactly one is returned, and none gives null.
     */
    @Override
    public PlanProcessingOrder findByCodeAndOrderTypeAndStatus(String code, int orderType, int status) {
        List<PlanProcessingOrder> planProcessingOrders=
                dao.findByCodeAndOrderTypeAndStatusOrderByIdDesc(code, orderType, status);
        if (planProcessingOrders.size() > 1){
            throw new BusinessException(code + " 该" + EnumValuesFactory.PlanProcessingOrderOrderType.getText(orderType) + "编号的存在多条加工信息，请确认数据");
        }
        if (planProcessingOrders.size() > 0) {
            return planProcessingOrders.get(0);
        }
        return null;
    }

    /**
     * Uses the strict lookup first, so a missing or duplicated code throws before the status is
     * checked. A status mismatch throws with both the expected and the current status text.
     */
    @Override
    public PlanProcessingOrder findByCodeAndOrderTypeAndStatusRerorr(String code, int orderType, int status) {
        PlanProcessingOrder planProcessingOrder = this.findByCodeAndOrderTypeRerorr(code, orderType);
        if (planProcessingOrder.getStatus() != status) {
           throw new BusinessException(code + " 该" + EnumValuesFactory.PlanProcessingOrderOrderType.getText(orderType) + "不是【" + EnumValuesFactory.PlanProcessingOrderStatus.getText(status) + "】状态，当前状态为：【" + EnumValuesFactory.PlanProcessingOrderStatus.getText(planProcessingOrder.getStatus()) + "】状态");
        }
        return  planProcessingOrder;
    }

    /**
     * Returns the first row in whatever order the DAO query gives, or null when the list is empty.
     */
    @Override
    public PlanProcessingOrder findByEquipmentIdAndOrderTypeAndStatus(Long equipmentId, int orderType, int status) {
        List<PlanProcessingOrder> list = dao.findByEquipmentIdAndOrderTypeAndStatus(equipmentId, orderType, status);
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Unlike findByCodeAndOrderTypeRerorr, duplicates are allowed here and the newest one is
     * returned.
     */
    @Override
    public PlanProcessingOrder findByCodeAndOrderType(String code, int orderType) {
        List<PlanProcessingOrder> planProcessingOrders=
                dao.findByCodeAndOrderTypeOrderByIdDesc(code, orderType);
        if (planProcessingOrders.size() == 0) {
            return null;
        } else {
            return planProcessingOrders.get(0);
        }
    }

    /**
     * Requires exactly one match. Zero or several matches each throw a BusinessException naming
     * the code and the order type text.
     */
    @Override
    public PlanProcessingOrder findByCodeAndOrderTypeRerorr(String code, int orderType) {
        List<PlanProcessingOrder> planProcessingOrders =
                dao.findByCodeAndOrderTypeOrderByIdDesc(code, orderType);
        if (planProcessingOrders.size() == 0) {
            throw new BusinessException(code + " 该" + EnumValuesFactory.PlanProcessingOrderOrderType.getText(orderType) + "编号的不存在加工信息");
        }
        if (planProcessingOrders.size() > 1) {
            throw new BusinessException(code + " 该" + EnumValuesFactory.PlanProcessingOrderOrderType.getText(orderType) + "编号的存在多条加工信息，请确认数据");
        }
        return planProcessingOrders.get(0);
    }

    @Override
    public PlanProcessingOrder findTopByEquipmentIdAndOrderTypeAndMothOrderByIdDesc(Long equipmentId, int orderType, String processProgram) {
        return dao.findTopByEquipmentIdAndOrderTypeAndMothOrderByIdDesc(equipmentId, orderType, processProgram);
    }

    @Override
    public void updateCodeByGoodsIdAndOrderType(String code, Long goodsId, int orderType) {
        dao.updateCodeByGoodsIdAndOrderType(code, goodsId, orderType);
    }

    /**
     * Also copes with the DAO returning null. It returns the newest order with this code, or null.
     */
    @Override
    public PlanProcessingOrder findByCode(String sectionNo) {
        List<PlanProcessingOrder> byCodeOrderByIdDesc = dao.findByCodeOrderByIdDesc(sectionNo);
        if (null != byCodeOrderByIdDesc && byCodeOrderByIdDesc.size() > 0){
            return byCodeOrderByIdDesc.get(0);
        }
        return null;
    }

    @Override
    public List<PlanProcessingOrder> findByParentId(Long parentId) {
        return dao.findByParentIdOrderByIdDesc(parentId);
    }

    /**
     * Returns the other orders under the same parent, leaving out the given id, newest first.
     */
    @Override
    public List<PlanProcessingOrder> findByParentIdAndIdNot(Long parentId, Long id) {
        return dao.findByParentIdAndIdNotOrderByIdDesc(parentId, id);
    }

    @Override
    public List<PlanProcessingOrder> queryWorkingPlanProcessingOrder(List<String>  sectionNos) {
        return dao.queryWorkingPlanProcessingOrder(sectionNos);
    }
}
