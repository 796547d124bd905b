/*
 * Serves REST endpoints under /factoryModel that list, page, read, create, update, delete and
 * enable or disable factory model records, and that build tree views of them. Query endpoints turn
 * request parameters into a JPA Specification with DynamicSpecifications and pass it to
 * FactoryModelService. Entities and FactoryModelDto are converted in both directions by the one
 * injected ModelMapper. The hierarchy is held in parentId, and a parentId of 0 marks a root for
 * both tree and regionTreeList. Every endpoint returns a Result built by ResultGenerator, and the
 * checks shown report problems as fail results.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.FactoryModelDto;
import com.sw.mes.base.factory.init.dto.FactoryModelTreeNode;
import com.sw.mes.base.factory.init.dto.RegionTreeListDto;
import com.sw.mes.base.factory.init.entity.FactoryModel;
import com.sw.mes.base.factory.init.service.FactoryModelService;
import com.sw.mes.core.context.BaseContextHandler;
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
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/factoryModel")
@Api(description = "工厂模型接口")
public class FactoryModelController {
    private static final Logger log = LoggerFactory.getLogger(FactoryModelController.class);
    /**
     * One mapper instance serves toLazyDto, toEagerDto and fromDto, so mapping rules set on it
     * affect reads and writes alike.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private FactoryModelService factoryModelService;

    @ApiOperation("分页查询工厂模型列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<FactoryModelDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The filter comes from the request's own query parameters, while paging comes from
        // requestPage through PageUtil.
        Specification<FactoryModel> specification = DynamicSpecifications.bySearchFilter(request, FactoryModel.class);
        Page<FactoryModel> page = factoryModelService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<FactoryModelDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total is getTotalElements across every page, not dtos.size(). For example, 25
        // matches with rows=10 on page 3 gives 5 DTOs and a total of 25.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有工厂模型")
    @GetMapping("/listAll")
    public Result<List<FactoryModelDto>> listAll(ServletRequest request) {
        Specification<FactoryModel> specification = DynamicSpecifications.bySearchFilter(request, FactoryModel.class);
        // A null sort is passed, so row order is whatever the service returns.
        List<FactoryModel> factoryModels = factoryModelService.findByExampleSort(specification, null);
        List<FactoryModelDto> factoryModelDtos = factoryModels.stream().map(factoryModel -> toLazyDto(factoryModel)).collect(Collectors.toList());
        return ResultGenerator.success(factoryModelDtos);
    }


    @ApiOperation(value = "工厂模型详细信息")
    @GetMapping("/{id}")
    public Result<FactoryModelDto> get(@PathVariable @ApiParam("工厂模型id") Integer id) {
        FactoryModel factoryModel = factoryModelService.get(id);
        // An unknown id gives a fail result with a message rather than an empty success.
        if (null == factoryModel) {
            return ResultGenerator.fail("该工厂模型不存在");
        }
        return ResultGenerator.success(toEagerDto(factoryModel));
    }

    @ApiOperation("创建工厂模型")
    @PostMapping("/create")
    public Result create(@RequestBody @Valid @ApiParam("工厂模型对象") FactoryModelDto factoryModelDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // Only the first field error's message is returned, even when several fields fail
            // validation.
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        FactoryModel factoryModel = fromDto(factoryModelDto);
        // Creator fields are set after mapping, so any creator values sent in the DTO are replaced
        // with the current context user and time.
        factoryModel.setCreateUserId(BaseContextHandler.getUserID());
        factoryModel.setCreateUserName(BaseContextHandler.getUsername());
        factoryModel.setCreateTime(new Date());
        factoryModelService.saveOrUpdate(factoryModel);
        return ResultGenerator.success();
    }

    @ApiOperation("更新工厂模型")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid @ApiParam("工厂模型") FactoryModelDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // The stored entity is loaded first and then overwritten, so fields that are not copied
        // keep their saved values.
        FactoryModel entity = factoryModelService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            FactoryModel entityfromFto = fromDto(dto);
            // Properties that BeanUtil.getIgnoreProperties returns for the mapped object are
            // skipped, and the loaded entity keeps its own values for them.
            BeanUtils.copyProperties(entityfromFto, entity,
                    BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            factoryModelService.saveOrUpdate(entity);
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除工厂模型")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // Ids are deleted in array order, with one service call each. An empty array deletes
        // nothing and still returns success.
        for (Integer id : ids) {
            factoryModelService.delete(id);
        }
        return ResultGenerator.success();
    }

    @GetMapping("/tree")
    @ApiOperation("获取工厂模型树状图")
    public Result<List<FactoryModelTreeNode>> tree() {
        List<FactoryModel> factoryModels = factoryModelService.findAll();
        // Every record is loaded and then nested under root id 0, so a record whose parent chain
        // never reaches 0 is placed according to TreeUtil's rules.
        List<FactoryModelTreeNode> factoryModelTreeNodes = getFactoryModelTree(factoryModels, 0);
        return ResultGenerator.success(factoryModelTreeNodes);
    }

    @PostMapping("/switchState")
    @ApiOperation("切换启用状态")
    public Result switchState(Integer id, Boolean enable) {
        FactoryModel factoryModel = factoryModelService.get(id);
        if (null == factoryModel) {
            return ResultGenerator.fail("该工厂模型不存在");
        }
        factoryModel.setEnable(enable);
        factoryModelService.saveOrUpdate(factoryModel);
        return ResultGenerator.success();
    }

    @GetMapping("/regionTreeList")
    @ApiOperation("获取区域列表")
    public Result<List<RegionTreeListDto>> regionTreeList(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // The result is one flat list, built as a series of chains with one chain per requested
        // id.
        ArrayList<RegionTreeListDto> regionTreeList = new ArrayList<>();
        // Only an empty array is rejected here. Ids that match no record are skipped silently
        // further down.
        if (ids.length == 0) {
            return ResultGenerator.fail("id不能为空");
        }
        // Each id adds its own node first and then its ancestors nearest-first. For example,
        // ids=[5] with 5→3→0 yields 5, 3. Requesting ids [5,6] that share parent 3 adds 3 twice,
        // because results are not deduplicated.
        for (Integer id : ids) {
            FactoryModel factoryModel = factoryModelService.get(id);
            if (null != factoryModel) {
                RegionTreeListDto treeListFirstDto = new RegionTreeListDto();
                treeListFirstDto.setId(factoryModel.getId());
                treeListFirstDto.setParentId(factoryModel.getParentId());
                treeListFirstDto.setName(factoryModel.getName());
                regionTreeList.add(treeListFirstDto);
            }
            // walk up the ancestors until the root (parentId 0)
            while (factoryModel != null && factoryModel.getParentId()!= 0) {
                RegionTreeListDto treeListDto = new RegionTreeListDto();
                factoryModel = factoryModelService.get(factoryModel.getParentId());
                // A parentId that points to a missing record ends that chain quietly instead of
                // failing the request.
                if (null == factoryModel) {
                    break;
                }
                treeListDto.setId(factoryModel.getId());
                treeListDto.setParentId(factoryModel.getParentId());
                treeListDto.setName(factoryModel.getName());
                regionTreeList.add(treeListDto);

            }
        }
        return ResultGenerator.success(regionTreeList);
    }

    /**
     * Each entity is copied into a fresh node by matching property names, and
     * TreeUtil.buildByRecursive then links the nodes under the given root id.
     */
    private List<FactoryModelTreeNode> getFactoryModelTree(List<FactoryModel> factoryModels, int root) {
        List<FactoryModelTreeNode> treeNodes = new ArrayList<>();
        FactoryModelTreeNode node = null;
        for (FactoryModel model : factoryModels) {
            node = new FactoryModelTreeNode();
            BeanUtils.copyProperties(model, node);
            treeNodes.add(node);
        }
        List<FactoryModelTreeNode> factoryModelTreeNodes = TreeUtil.buildByRecursive(treeNodes, root);
        return factoryModelTreeNodes;
    }

    @ApiOperation("获取当前节点的所有子节点id集合")
    @PostMapping("/getChildLocationIds")
    public Result<List<Integer>> getChildLocationIds(Integer parentId) {
        // The child id list is computed entirely by the service; the controller adds nothing to
        // it.
        List<Integer> childLocationIds = factoryModelService.getChildLocationIds(parentId);
        return ResultGenerator.success(childLocationIds);
    }

    /**
     * Produces exactly the same mapping as toEagerDto.
     */
    public FactoryModelDto toLazyDto(FactoryModel entity) {
        return modelMapper.map(entity, FactoryModelDto.class);
    }

    public FactoryModelDto toEagerDto(FactoryModel entity) {
        // Despite the name, nothing beyond the plain ModelMapper mapping is loaded or added here.
        FactoryModelDto dto = modelMapper.map(entity, FactoryModelDto.class);
        return dto;
    }

    public FactoryModel fromDto(FactoryModelDto dto) {
        // Returns a new, unsaved entity. create saves it directly, while update uses it only as
        // the source of the property copy.
        return modelMapper.map(dto, FactoryModel.class);
    }
}
