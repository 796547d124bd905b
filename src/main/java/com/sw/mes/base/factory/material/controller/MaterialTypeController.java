/*
 * Manages material types over REST under /factory/materialType: paged and full listing, a grouped
 * tree view, lookup, create, update, delete, a type-name query, bulk issuance from SAP and the
 * setting of a single extra field. Unlike the config controller, it returns MaterialType entities
 * directly instead of DTOs. Create and update use findAllByMaterialType as a duplicate check.
 * Delete also removes the material models that MaterialModelService finds for the deleted ids.
 * Failures are returned as ResultGenerator fail results with a message.
 */
package com.sw.mes.base.factory.material.controller;

import cc.cczn.matrix.commons.extra.ExtraValueType;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.factory.material.dto.MaterialTypeGroupAndTreeDataDto;
import com.sw.mes.base.factory.material.dto.MaterialTypeTreeDto;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.entity.MaterialType;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.material.service.MaterialTypeService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;
import com.sw.mes.core.utils.TreeUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Description 物料类别controller
 */
@RestController
@RequestMapping("/factory/materialType")
@Api(description = "物料种类接口")
public class MaterialTypeController{
    private static final Logger log = LoggerFactory.getLogger(MaterialTypeController.class);

    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private MaterialTypeService materialTypeService;
    /**
     * Used by remove to find and delete material models after the types themselves are deleted.
     */
    @Autowired
    private MaterialModelService materialModelService;


    /**
     * 分页查询物料类别列表
     * @param request
     * @param requestPage 分页对象
     * @return
     */
    @ApiOperation(value = "分页查询物料类别列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_name", value = "名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "编码", dataType = "string", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<MaterialType>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Filters come from request parameters such as search_LIKE_name and search_LIKE_code. Page
        // size and number come from rows and page through PageUtil.createPageable.
        Specification<MaterialType> specification = DynamicSpecifications.bySearchFilter(request, MaterialType.class);
        Page<MaterialType> page = materialTypeService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<MaterialType> materialTypes = page.getContent();
        ResponsePage responsePage = new ResponsePage(materialTypes, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有物料类别信息
     * @param request
     * @return
     */
    @ApiOperation(value = "获取所有物料类别信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_LIKE_name", value = "类别名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "类别编码", dataType = "string", paramType = "query")
    })
    @GetMapping("/listAll")
    public Result<List<MaterialType>> listAll(ServletRequest request) {
        Specification<MaterialType> specification = DynamicSpecifications.bySearchFilter(request, MaterialType.class);
        // A null sort is passed, so the list is in whatever order findByExampleSort gives without
        // a sort.
        List<MaterialType> materialTypes = materialTypeService.findByExampleSort(specification, null);
        return ResultGenerator.success(materialTypes);
    }

    @ApiOperation(value = "获取所有物料类别信息树形结构")
    @GetMapping("/tree")
    public Result<MaterialTypeGroupAndTreeDataDto> tree() {
        // Every type from listAll feeds both the group-name list and the tree, so the two parts of
        // the response describe the same set of rows.
        List<MaterialType> materialTypes = materialTypeService.listAll();
        List<String> groupNames = this.getMaterialTypesGroupNames(materialTypes);
        List<MaterialTypeTreeDto> materialTypeTrees = this.getMaterialTypesTree(materialTypes,0);

        MaterialTypeGroupAndTreeDataDto dto = new MaterialTypeGroupAndTreeDataDto(groupNames,materialTypeTrees);
        return ResultGenerator.success(dto);
    }

    /**
     * Returns each group name once, in first-seen order. For example, groups X, Y, X give [X, Y].
     * A null group name is kept once like any other value. List.contains makes this quadratic in
     * the number of types.
     */
    private List<String> getMaterialTypesGroupNames(List<MaterialType> materialTypes){
        List<String> groupNames = new ArrayList<>();
        for(MaterialType materialType:materialTypes){
            //取出不重复的分组名称
            if(! groupNames.contains(materialType.getGroupName())){
                groupNames.add(materialType.getGroupName());
            }
        }
        return groupNames;
    }

    private List<MaterialTypeTreeDto> getMaterialTypesTree(List<MaterialType> materialTypes,int root){
        List<MaterialTypeTreeDto> trees = new ArrayList<>();
        for (MaterialType materialType : materialTypes) {
            MaterialTypeTreeDto treeNode = new MaterialTypeTreeDto();
            // Copies the properties that share a name and type from the entity onto the tree node.
            // The nodes start flat, with no children attached here.
            BeanUtils.copyProperties(materialType, treeNode);
            trees.add(treeNode);
        }
        // The flat node list and 0 are passed to TreeUtil.bulid, and its result is returned as the
        // tree list.
        List<MaterialTypeTreeDto> nodes = TreeUtil.bulid(trees, 0);
        return nodes;
    }

    /**
     * 物料类别详细信息
     * @param id
     * @return
     */
    @ApiOperation(value = "物料类别详细信息")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id", value = "用户信息id", paramType = "path", dataType = "Integer")
            }
    )
    @GetMapping("/{id}")
    public Result<MaterialType> get(@PathVariable Integer id) {
        // A missing id gives a fail result, not an exception.
        MaterialType materialType = materialTypeService.get(id);
        if (null == materialType) {
            return ResultGenerator.fail("该类别不存在");
        }
        return ResultGenerator.success(materialType);
    }

    /**
     * 创建物料类别信息
     * @param materialType
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "创建物料类别信息")
    @PostMapping("/create")
    public Result create(HttpServletRequest  request,
                         @RequestBody @Valid @ApiParam("物料类别") MaterialType materialType, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //检验物料类别是否存在
        List<MaterialType> allByMaterialType = materialTypeService.findAllByMaterialType(materialType);
        // Any non-empty result from findAllByMaterialType rejects the create. Which fields count
        // as a match is decided by that service method.
        if(null != allByMaterialType && allByMaterialType.size()!= 0){
            return ResultGenerator.fail("物料类别已存在");
        }
        // Creation audit fields come from the server and the user context, and new types always
        // start with del set to false, whatever the body sent.
        materialType.setCreateDate(new Date());
        materialType.setCreateUser(BaseContextHandler.getUsername());
        materialType.setDel(false);
        materialTypeService.saveOrUpdate(materialType);
        return ResultGenerator.success();
    }

    /**
     * 更新用户信息
     * @param materialType
     * @param bindingResult
     * @return
     */
    @ApiOperation(value = "更新用户信息")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("物料类别") MaterialType materialType, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (materialType.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        MaterialType entity = materialTypeService.get(materialType.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        // The incoming object is cleared of id and creation fields before the duplicate lookup and
        // the copy. The stored record is still known through entity.
        materialType.setId(null);
        //不更新创建人信息
        materialType.setCreateDate(null);
        materialType.setCreateUser(null);
        List<MaterialType> allByMaterialType = materialTypeService.findAllByMaterialType(materialType);
        if(null != allByMaterialType && allByMaterialType.size()!= 0){
            // A match counts as a duplicate only when its id differs from the loaded record's. A
            // lookup that finds only this record passes.
            for(MaterialType existingType:allByMaterialType){
                if(!Objects.equals(existingType.getId(), entity.getId())){
                    return ResultGenerator.fail("物料类别已存在,请核对数据！");
                }
            }
        }
        try {
            // Copies the request values onto the loaded entity, skipping the property names
            // returned by BeanUtil.getIgnoreProperties. After the copy, del is forced back to
            // false.
            BeanUtils.copyProperties(materialType,entity, BeanUtil.getIgnoreProperties(materialType,null,null));
            entity.setDel(false);
            materialTypeService.saveOrUpdate(entity);
            return ResultGenerator.success();
        }catch (Exception e){
            return ResultGenerator.fail(e.getMessage());
        }
    }

    /**
     * 删除物料类别
     * @param ids
     * @return
     */
    @ApiOperation(value = "删除物料类别")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Each type id is deleted with its own service call, in the order given.
        for (Integer id : ids) {
            materialTypeService.delete(id);
        }

        //删除物料类别之后，物料型号自动删除
        List<MaterialModel> materialModelList = materialModelService.findByMaterialModelIds(ids);
        if(!CollectionUtils.isEmpty(materialModelList)){
            materialModelService.deleteBatch(materialModelList);
        }
        return ResultGenerator.success();
    }

    @ApiOperation(value = "查询物料类型名称")
    @GetMapping("/findAllMaterialType")
    public Result findAllMaterialType(ServletRequest request, String materialType) {
        // The materialType query parameter is passed through as is. It is null when the request
        // leaves it out.
        List<String> MaterialTypes = materialTypeService.findAllMaterialType(materialType);
        return ResultGenerator.success(MaterialTypes);
    }

    @ApiOperation(value = "提供SAP下发物料种类")
    @PostMapping("/issueMaterialType")
    public Result issueMaterialType(@RequestBody JSONArray params) {
        // A null body is rejected before parsing.
        if(null == params){
            return ResultGenerator.fail("传入参数为空！");
        }
        // The array is serialised back to JSON text and parsed with fastjson, which turns each
        // element into a MaterialType.
        List<MaterialType> materialTypeList = JSONObject.parseArray(params.toJSONString(), MaterialType.class);
        try {
            // The whole list and the current username go to the service in one call. Any exception
            // it throws becomes a fail result with its message.
            materialTypeService.issueMaterialType(materialTypeList, BaseContextHandler.getUsername());
            return ResultGenerator.success();
        }catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "增加扩展字段")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "id", value = "物料类型信息id", paramType = "path", dataType = "Integer"),
                    @ApiImplicitParam(name = "key", value = "扩展字段名称", paramType = "path", dataType = "String"),
                    @ApiImplicitParam(name = "value", value = "扩展信息value", paramType = "path", dataType = "Object")
            })
    @PostMapping("/extra/update/{id}/{key}/{value}/{valType}")
    public Result<MaterialType> addComplexExtra(@PathVariable Integer id, @PathVariable String key, @PathVariable String value, @PathVariable int valType) {
        //修改扩展字段
        try{
            // The value from the path is converted by ExtraValueType.parser using the numeric
            // valType, then stored with updateExtra. On success the type is reloaded so the
            // response shows the stored state.
            boolean success = materialTypeService.updateExtra(id, key, ExtraValueType.parser(value, valType),true);
            if(success){
                MaterialType materialType = materialTypeService.get(id);
                return ResultGenerator.success(materialType);
            }
        }catch (BusinessException exception) {
            // Only a BusinessException is turned into a fail result here. Other exceptions from
            // the parse or the update are not caught.
            return ResultGenerator.fail(exception.getMessage());
        }
        // Reached when updateExtra returns false, which yields a generic fail result with no
        // detail.
        return ResultGenerator.fail("未知异常");

    }


}
