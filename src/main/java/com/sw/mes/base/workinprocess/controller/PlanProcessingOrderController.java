/*
 * Serves REST endpoints for processing work orders, which form a tree through parentId. Each query
 * endpoint gets entities or a DTO page from PlanProcessingOrderService and maps them to
 * PlanProcessingOrderDto through the shared ModelMapper. It then sets each DTO's lowerLevel flag
 * by asking findTopByParentId whether any order hangs under that DTO's id. brainMap returns roots
 * with their direct children in one response, while brainMapLookup returns the siblings, the
 * parent or the children of one node per call.
 */
package com.sw.mes.base.workinprocess.controller;

import com.sw.mes.base.workinprocess.dto.PlanProcessingOrderDto;
import com.sw.mes.base.workinprocess.entity.PlanProcessingOrder;
import com.sw.mes.base.workinprocess.service.PlanProcessingOrderService;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;
import com.sw.mes.core.utils.StringUtils;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
* 原料加工工单 - controller
*/
@RestController
@RequestMapping("/planProcessingOrder")
public class PlanProcessingOrderController {
    private static final Logger log = LoggerFactory.getLogger(PlanProcessingOrderController.class);
    /**
     * Shared by toLazyDto, toEagerDto and fromDto, so every conversion in this controller goes
     * through the same mapping configuration.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private PlanProcessingOrderService planProcessingOrderService;


    @ApiOperation("分页查询原料加工工单列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "加工编号",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "modelCode", value = "产品/物料编号",dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "status", value = "状态",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "orderType", value = "工单单别",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "modelType", value = "加工类型",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "上级id",dataType = "integer", paramType = "query")
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<PlanProcessingOrderDto>> listByPage(String code, String modelCode, Integer status, Integer orderType, Integer modelType, Integer parentId,@ApiIgnore RequestPage requestPage){
        // Blank code and modelCode become null before reaching the service, so an empty query
        // parameter and an absent one are passed on the same way.
        if(StringUtils.isBlank(code)){
            code = null;
        }
        if(StringUtils.isBlank(modelCode)){
            modelCode = null;
        }
        // modelType is mandatory, and the request fails before any query runs when it is missing.
        if(modelType == null){
            return ResultGenerator.fail("请传入你要查询的加工类型");
        }
        // The default order type applies only to a root listing: with no orderType and parentId
        // missing or 0, the 炉次 key is used. With parentId 5 and no orderType, orderType stays
        // null.
        if(orderType == null && (parentId == null || parentId == 0)){
            orderType = EnumValuesFactory.PlanProcessingOrderOrderType.炉次.getKey();
        }

        // For a child listing (parentId > 0) the client's paging is replaced by page 1, 1000 rows,
        // ascending by id, so up to 1000 children of that parent return in one page in id order.
        if(parentId != null && parentId > 0){
            requestPage.setPage(1);
            requestPage.setRows(1000);
            requestPage.setOrderField("id");
            requestPage.setOrderDirection("ASC");
        }

        // A non-blank code search drops parentId, so the search is not confined to one parent.
        // This runs after the paging override, so code plus parentId 5 still gets page 1 of 1000
        // rows sorted by id, but without the parent filter.
        if(StringUtils.isNotBlank(code)){
            parentId = null;
        }

        ResponsePage<PlanProcessingOrderDto> page = planProcessingOrderService.listByPage(code,modelCode, status , orderType ,modelType, parentId,PageUtil.createPageable(requestPage));
        // Costs one extra query per row: lowerLevel becomes true when findTopByParentId returns an
        // order for this row's id, and false when it returns null.
        for(PlanProcessingOrderDto planProcessingOrderDto : page.getRows()){
            PlanProcessingOrder planProcessingOrder = planProcessingOrderService.findTopByParentId(planProcessingOrderDto.getId());
            planProcessingOrderDto.setLowerLevel(planProcessingOrder != null);
        }
        return ResultGenerator.success(page);
    }

    @ApiOperation("查询工单脑图数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "code",dataType = "string", paramType = "query"),

    })
    @GetMapping("/brainMap")
    public Result<List<PlanProcessingOrderDto>> brainMap(String code){
        // Each order matching code becomes a root, and one child query per root fills in its
        // direct children. Deeper levels are not loaded here. Each child only gets a lowerLevel
        // flag from its own findTopByParentId call.
        List<PlanProcessingOrder> planProcessingOrders =  planProcessingOrderService.findByCodeOrderByIdDesc(code);

        List<PlanProcessingOrderDto> planProcessingOrderDtos = planProcessingOrders.stream().map(this::toLazyDto).collect(Collectors.toList());

        planProcessingOrderDtos.forEach(planProcessingOrderDto -> {
            List<PlanProcessingOrder> planProcessingOrderChildrens = planProcessingOrderService.findByParentId(planProcessingOrderDto.getId());
            List<PlanProcessingOrderDto> planProcessingOrderDtoChildrens = planProcessingOrderChildrens.stream().map(this::toLazyDto).collect(Collectors.toList());

            planProcessingOrderDtoChildrens.forEach(planProcessingOrderDtoChildren->planProcessingOrderDtoChildren.setLowerLevel(planProcessingOrderService.findTopByParentId(planProcessingOrderDtoChildren.getId()) != null));
            // The root's flag comes from its already loaded child list, which saves another query:
            // 3 children give true, 0 give false.
            planProcessingOrderDto.setLowerLevel(planProcessingOrderDtoChildrens.size() > 0);
            planProcessingOrderDto.setChildren(planProcessingOrderDtoChildrens);
        });
        return ResultGenerator.success(planProcessingOrderDtos);
    }

    @ApiOperation("查询工单上下级脑图数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "parentId", value = "父id",dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "lookupType", value = "查找类型（0：查找同级，1：查找父级，2：查找子集）",dataType = "integer", paramType = "query"),

    })
    @GetMapping("/brainMapLookup")
    public Result<List<PlanProcessingOrderDto>> brainMapLookup(Long id, Long parentId, Integer lookupType){
        // lookupType 0 is siblings, 1 is the parent and 2 is children, and each type checks only
        // the ids its branch uses. Any other value passes these checks and is handled like 2
        // below.
        if(lookupType == null){
            return ResultGenerator.fail("请传入查找类型");
        }
        if(lookupType == 0 && (parentId == null || id == null)){
            return ResultGenerator.fail("参数传入错误101");
        }
        if(lookupType == 1 && (parentId == null )){
            return ResultGenerator.fail("参数传入错误102");
        }
        if(lookupType == 2 && (id == null)){
            return ResultGenerator.fail("参数传入错误103");
        }


        // Only the parent branch adds to this list; the sibling and child branches replace it with
        // the service's result.
        List<PlanProcessingOrder> planProcessingOrders = new LinkedList<>();

        if(lookupType ==0 ){
            // Siblings are the orders under the same parentId, leaving out the node given by id
            // itself.
            planProcessingOrders =  planProcessingOrderService.findByParentIdAndIdNot(parentId,id);
        }else if(lookupType == 1){
            PlanProcessingOrder planProcessingOrder = planProcessingOrderService.get(parentId);
            planProcessingOrders.add(planProcessingOrder);
        }else {
            planProcessingOrders = planProcessingOrderService.findByParentId(id);
        }


        List<PlanProcessingOrderDto> planProcessingOrderDtos = planProcessingOrders.stream().map(this::toLazyDto).collect(Collectors.toList());

        // For a parent lookup lowerLevel is set to true without a query, since the returned node
        // is the parent the caller came from. Other branches query once per node for children.
        planProcessingOrderDtos.forEach(planProcessingOrderDto -> planProcessingOrderDto.setLowerLevel(lookupType == 1 || planProcessingOrderService.findTopByParentId(planProcessingOrderDto.getId()) != null));
        return ResultGenerator.success(planProcessingOrderDtos);
    }



    @ApiOperation("获取所有原料加工工单")
    @GetMapping("/listAll")
    public Result<List<PlanProcessingOrderDto>> listAll (ServletRequest request){
        // Filters are built from the request's search parameters by DynamicSpecifications, and
        // null is passed as the sort, with no paging.
        Specification<PlanProcessingOrder> specification = DynamicSpecifications.bySearchFilter(request, PlanProcessingOrder.class);
        List<PlanProcessingOrder> planProcessingOrders = planProcessingOrderService.findByExampleSort(specification,null);
        List<PlanProcessingOrderDto> planProcessingOrderDtos = planProcessingOrders.stream()
                .map(planProcessingOrder -> toLazyDto(planProcessingOrder))
                .collect(Collectors.toList());
        return ResultGenerator.success(planProcessingOrderDtos);
    }

    @ApiOperation("获取指定的原料加工工单")
    @GetMapping("/listByStatus")
    public Result<List<PlanProcessingOrderDto>> listByStatus (ServletRequest request,String status){
        // Adds an equality filter on status, given as the raw String parameter, to the filters
        // taken from the request.
        Specification<PlanProcessingOrder> specification = DynamicSpecifications.bySearchFilter(request, PlanProcessingOrder.class,
                new SearchFilter("status", SearchFilter.Operator.EQ, status));
        return ResultGenerator.success(planProcessingOrderService.findByExampleSort(specification, null).stream()
                .map(planProcessingOrder -> toLazyDto(planProcessingOrder)).collect(Collectors.toList()));
    }

    @ApiOperation("原料加工工单详细信息")
    @GetMapping("/{id}")
    public Result<PlanProcessingOrderDto> get(@PathVariable @ApiParam("原料加工工单id") Long id){
        PlanProcessingOrder planProcessingOrder = planProcessingOrderService.get(id);
        if (null == planProcessingOrder) {
            return ResultGenerator.fail("该原料加工工单不存在");
        }
        // A missing id yields a fail result; otherwise the entity is returned through toEagerDto.
        return ResultGenerator.success(toEagerDto(planProcessingOrder));
    }


    @ApiOperation("删除原料加工工单")
    @PostMapping("/delete")
    public Result  remove (@ApiParam(value="id集合,逗号分隔,如2,4",type = "query")@RequestParam Long[] ids){
        // Ids are deleted one at a time in request order, one service call each.
        for (Long id : ids) {
            planProcessingOrderService.delete(id);
        }
        return ResultGenerator.success();
    }

    public PlanProcessingOrderDto toLazyDto(PlanProcessingOrder entity) {
        return modelMapper.map(entity, PlanProcessingOrderDto.class);
    }

    /**
     * Performs the same plain ModelMapper mapping as toLazyDto.
     */
    public PlanProcessingOrderDto  toEagerDto(PlanProcessingOrder entity) {
        PlanProcessingOrderDto dto = modelMapper.map(entity, PlanProcessingOrderDto.class);
        return dto;
    }

    /**
     * Reverse mapping from a DTO to a new entity instance.
     */
    public PlanProcessingOrder fromDto(PlanProcessingOrderDto dto) {

        return modelMapper.map(dto, PlanProcessingOrder.class);
    }
}
