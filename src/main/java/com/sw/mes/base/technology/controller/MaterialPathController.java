/*
 * Serves REST endpoints under /materialPath that list, look up, create (singly or in a batch),
 * update and delete MaterialPath records. The paged search builds a MaterialPathSeach from named
 * query parameters and returns the service's MaterialPathVo page unchanged. The other reads map
 * entities to MaterialPathDto with the injected ModelMapper. Writes stamp the user from
 * BaseContextHandler and the current time, pass the DTO to materialPathService.valid, and then
 * save. Update works by id, while batch create matches existing records by order type and material
 * model.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.dto.MaterialPathDto;
import com.sw.mes.base.technology.dto.MaterialPathSeach;
import com.sw.mes.base.technology.dto.MaterialPathVo;
import com.sw.mes.base.technology.entity.MaterialPath;
import com.sw.mes.base.technology.service.MaterialPathService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.NumberUtil;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;
import java.util.Map;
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
import org.springframework.util.Assert;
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
 * 产品工艺控制层
 */
@RestController
@RequestMapping("/materialPath")
@Api(tags = "产品工艺接口")
public class MaterialPathController {
    private static final Logger log = LoggerFactory.getLogger(MaterialPathController.class);

    /**
     * Shared by toLazyDto, toEagerDto and fromDto for every conversion between MaterialPath and
     * MaterialPathDto.
     */
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private MaterialPathService materialPathService;

    /**
     * 分页查询产品工艺列表
     * @param request
     * @param requestPage
     * @return
     */
    @ApiOperation("分页查询产品工艺列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "materialModelCode", value = "产品料号", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "materialModelName", value = "产品名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "pathName", value = "路径名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "pathCode", value = "路径编码", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "status", value = "状态（false:未生效，true:生效）", dataType = "Boolean", paramType = "query"),
            @ApiImplicitParam(name = "orderType", value = "加工单别", dataType = "integer", paramType = "query"),
    })
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<MaterialPathVo>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage){
        // Unlike listAll, the filter is built field by field from fixed parameter names, so
        // parameters other than these six and the paging ones are ignored. A missing text
        // parameter leaves its field null.
        MaterialPathSeach materialPathSeach = new MaterialPathSeach();
        materialPathSeach.setMaterialModelCode(request.getParameter("materialModelCode"));
        materialPathSeach.setMaterialModelName(request.getParameter("materialModelName"));
        materialPathSeach.setPathName(request.getParameter("pathName"));
        materialPathSeach.setPathCode(request.getParameter("pathCode"));
        // status and orderType are converted by NumberUtil, with null passed as the fallback
        // value.
        materialPathSeach.setStatus(NumberUtil.Object2Boolean(request.getParameter("status"), null));
        materialPathSeach.setOrderType(NumberUtil.Object2Integer(request.getParameter("orderType"), null));

        // The service returns view objects directly, so no ModelMapper step runs here. The content
        // goes straight into the response page together with the total count.
        Page<MaterialPathVo> page = materialPathService.listByPage(materialPathSeach, PageUtil.createPageable(requestPage));

        ResponsePage<MaterialPathVo> responsePage= new ResponsePage<>(page.getContent(), page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    /**
     * 获取所有产品工艺
     * @param request
     * @return
     */
    @ApiOperation("获取所有产品工艺")
    @GetMapping("/listAll")
    public Result<List<MaterialPathDto>> listAll(ServletRequest request) {
        Specification<MaterialPath> specification = DynamicSpecifications.bySearchFilter(request, MaterialPath.class);
        List<MaterialPath> materialPaths = materialPathService.findByExampleSort(specification, null);
        // Null is passed as the sort argument, so no ordering is requested, and every matching row
        // is mapped at once.
        List<MaterialPathDto> materialPathDtos = materialPaths.stream().map(this::toLazyDto).collect(Collectors.toList());
        return ResultGenerator.success(materialPathDtos);
    }

    /**
     * 获取产品工艺详情
     * @param id
     * @return
     */
    @ApiOperation("产品工艺详细信息")
    @GetMapping(value = "/{id}")
    public Result<MaterialPathDto> get(@PathVariable @ApiParam(value = "产品工艺id") Long id) {

        MaterialPath materialPath = materialPathService.get(id);
        if (null == materialPath) {
            return ResultGenerator.fail("该产品工艺不存在");
        }
        return ResultGenerator.success(this.toEagerDto(materialPath));

    }


    /**
     * 创建产品工艺
     * @param materialPathDto
     * @param bindingResult
     * @return
     */
    @ApiOperation("创建产品工艺")
    @PostMapping(value = "/create")
    public Result<String> create(@RequestBody @Valid @ApiParam(value = "产品工艺对象") MaterialPathDto materialPathDto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        MaterialPath materialPath = this.fromDto(materialPathDto);
        // Creator and creation time are set on the entity after mapping, so any values sent in the
        // body for them are replaced.
        materialPath.setUserCreate(BaseContextHandler.getUsername());
        materialPath.setGmtCreate(new Date());
        // valid receives the DTO, not the entity. It runs before saveOrUpdate, so if it throws,
        // nothing is saved; create has no try block, so the exception leaves this method.
        materialPathService.valid(materialPathDto);
        materialPathService.saveOrUpdate(materialPath);
        return ResultGenerator.success();

    }

    /**
     * 创建产品工艺-批量
     * @param materialPathDtos
     * @param bindingResult
     * @return
     */
    @ApiOperation("创建产品工艺-批量")
    @PostMapping(value = "/creates")
    public Result<String> create(@RequestBody @Valid @ApiParam(value = "产品工艺对象") List<MaterialPathDto> materialPathDtos, BindingResult bindingResult) {
        // This overload is mapped to /creates and takes a JSON array of DTOs.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        // DTOs are grouped by orderType and materialModelId joined with a dash. For example,
        // orderType 1 with materialModelId 5 gives the key "1-5", and a null part shows as "null".
        Map<String, List<MaterialPathDto>> formulaProductSchemeMap = materialPathDtos.stream().collect(Collectors.groupingBy(
                formulaProductScheme -> formulaProductScheme.getOrderType() + "-" + formulaProductScheme.getMaterialModelId(),
                Collectors.toList()
        ));
        // A key holding more than one DTO makes Assert.isTrue throw IllegalArgumentException with
        // this message, for example two DTOs both keyed "1-5". The check runs before any lookup or
        // save, so a request with duplicates saves nothing.
        formulaProductSchemeMap.values().forEach(formulaProductSchemeList -> Assert.isTrue(formulaProductSchemeList.size() == 1, "选择重复，同一物料同一工单，只能关联一条路径"));

        // collect runs this mapping for every DTO before saveAll, so each one has passed valid
        // first. If any call to valid throws, saveAll is never reached.
        List<MaterialPath> materialPaths = materialPathDtos.stream().map(materialPathDto -> {
            // An existing record with the same order type and material model gives its id to the
            // new entity, so saving targets that record instead of adding a second one for the
            // pair. The DTO gets it too, so that valid checks the pair as an update of that record.
            MaterialPath materialPathOld = materialPathService.findOneByOrderTypeAndMaterialModelId(materialPathDto.getOrderType(), materialPathDto.getMaterialModelId());
            MaterialPath materialPath = this.fromDto(materialPathDto);
            if(materialPathOld != null){
                materialPath.setId(materialPathOld.getId());
                materialPathDto.setId(materialPathOld.getId());
            }
            // These are set on every entity, including one that reuses an existing id. Such an
            // entity therefore carries the current user and time, not the stored ones.
            materialPath.setUserCreate(BaseContextHandler.getUsername());
            materialPath.setGmtCreate(new Date());
            materialPathService.valid(materialPathDto);
            return materialPath;
        }).collect(Collectors.toList());

        // All entities, whether new or carrying an existing id, are saved in a single saveAll
        // call.
        materialPathService.saveAll(materialPaths);
        return ResultGenerator.success();

    }

    /**
     * 更新产品工艺
     * @param dto 数据
     * @return
     */
    @ApiOperation("更新产品工艺")
    @PostMapping(value = "/update")
    public Result<String> update(@RequestBody @Valid @ApiParam(value = "产品工艺") MaterialPathDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        MaterialPath entity = materialPathService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }
        try {
            // valid runs inside the try, so its exception comes back as a fail result with its
            // message. Because it runs before the copy, a rejected DTO leaves the loaded entity
            // untouched.
            materialPathService.valid(dto);
            MaterialPath entityfromFto = this.fromDto(dto);
            // Both are read before copyProperties because the copy may overwrite them with the
            // DTO's values.
            String userCreate = entity.getUserCreate();
            Date gmtCreate = entity.getGmtCreate();
            // Properties named by BeanUtil.getIgnoreProperties keep their stored values; all
            // others take the mapped DTO's values.
            BeanUtils.copyProperties(entityfromFto, entity, BeanUtil.getIgnoreProperties(entityfromFto, null, null));
            // Creator and creation time are kept from the original record on every update.
            entity.setUserCreate(userCreate);
            entity.setGmtCreate(gmtCreate);
            materialPathService.saveOrUpdate(entity);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }


    /**
     * 删除产品工艺
     * @param ids
     * @return
     */
    @ApiOperation("删除产品工艺")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Long[] ids) {
        // Ids are Long here, and each is deleted with its own service call. An empty array deletes
        // nothing and still returns success.
        for (Long id : ids) {
            materialPathService.delete(id);
        }
        return ResultGenerator.success();
    }

    /**
     * MaterialPath -> MaterialPathDto
     * @param entity
     * @return
     */
    public MaterialPathDto toLazyDto(MaterialPath entity) {
        return modelMapper.map(entity, MaterialPathDto.class);
    }

    /**
     * MaterialPath -> MaterialPathDto
     * @param entity
     * @return
     */
    public MaterialPathDto toEagerDto(MaterialPath entity) {
        // Uses the same ModelMapper mapping as toLazyDto. get uses this one, while listAll uses
        // toLazyDto.
        MaterialPathDto dto = modelMapper.map(entity, MaterialPathDto.class);
        return dto;
    }

    /**
     * MaterialPathDto -> MaterialPath
     * @param dto
     * @return
     */
    public MaterialPath fromDto(MaterialPathDto dto) {
        return modelMapper.map(dto, MaterialPath.class);
    }
}
