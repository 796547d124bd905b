/*
 * Exposes REST endpoints under /factory/unit that list, read, create, update and delete Unit
 * records, handing all persistence to UnitService. Both list endpoints turn the request's query
 * parameters into a JPA Specification through DynamicSpecifications, and the paged one adds a
 * Pageable built from the bound RequestPage. Create stamps the creation date and current username
 * before saving. Update loads the stored row and copies the incoming fields onto it before saving.
 * The checks made here report failure as a fail Result carrying a message rather than as an HTTP
 * error status.
 */
package com.sw.mes.base.factory.material.controller;

import com.sw.mes.base.factory.material.entity.Unit;
import com.sw.mes.base.factory.material.service.UnitService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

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
 * 单位接口
 */
@RestController
@RequestMapping("/factory/unit")
@Api(description = "单位接口")
public class UnitController {

    private static final Logger log = LoggerFactory.getLogger(UnitController.class);

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private UnitService unitService;


    /**
     * 分页查询单位列表
     *
     * @return
     */
    @ApiOperation(value = "分页查询单位列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_name", value = "名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "编码", dataType = "string", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<Unit>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // The documented query parameters, such as search_LIKE_name, are read from the raw request
        // here rather than bound to method arguments.
        Specification<Unit> specification = DynamicSpecifications.bySearchFilter(request, Unit.class);
        // rows and page from the query string reach the Pageable through the RequestPage argument.
        Page<Unit> page = unitService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<Unit> units = page.getContent();
        // Only the current page's rows are returned, paired with the total match count so the
        // client can work out the page count; for example, 23 matches with rows=10 gives 3 pages.
        ResponsePage responsePage = new ResponsePage(units, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }


    /**
     * 获取所有单位信息
     *
     * @return
     */
    @ApiOperation(value = "获取所有单位信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_LIKE_name", value = "类别名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "类别编码", dataType = "string", paramType = "query")
    })
    @GetMapping("/listAll")
    public Result<List<Unit>> listAll(ServletRequest request) {
        Specification<Unit> specification = DynamicSpecifications.bySearchFilter(request, Unit.class);
        // A null sort is passed, so the result order is left to the service.
        List<Unit> units = unitService.findByExampleSort(specification, null);
        return ResultGenerator.success(units);
    }


    /**
     * 单位详细信息
     */
    @ApiOperation("单位详细信息")
    @ApiImplicitParams(
            {@ApiImplicitParam(name = "id", value = "id", paramType = "path", dataType = "Integer")}
    )
    @GetMapping("/{id}")
    public Result<Unit> get(@PathVariable Integer id) {
        Unit unit = unitService.get(id);
        // A missing id gives a fail result rather than a null payload.
        if (null == unit){
             return ResultGenerator.fail("该类别不存在");
        }
        return ResultGenerator.success(unit);
    }


    /**
     * 新增单位
     */
    @ApiOperation("创建单位信息")
    @PostMapping(value = "/create")
    public Result create(HttpServletRequest request, @RequestBody @Valid @ApiParam(value = "单位") Unit unit, BindingResult bindingResult) {
        // Only the first field error's message is sent back, so a body with several invalid fields
        // reports them one at a time.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The creation date and user are set on the server, overwriting any values the client sent
        // for them.
        unit.setCreateDate(new Date());
        unit.setCreateUser(BaseContextHandler.getUsername());
        unitService.saveOrUpdate(unit);
        return ResultGenerator.success();
    }


    /**
     * 更新
     */
    @ApiOperation("更新")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam(value = "单位") Unit unit, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // Without an id there is no stored row to merge into, so the update stops here.
        if (unit.getId() == null){
            return ResultGenerator.fail("id不能为空");
        }
        // The stored row is loaded so that fields not copied from the request keep their saved
        // values.
        Unit entity = unitService.get(unit.getId());
        if (entity == null){
            return ResultGenerator.fail("原信息不存在");
        }
        try {

            // Properties named by BeanUtil.getIgnoreProperties are skipped, and the merged stored
            // entity, not the request object, is what gets saved.
            BeanUtils.copyProperties(unit, entity, BeanUtil.getIgnoreProperties(unit, null, null));
            unitService.saveOrUpdate(entity);
        } catch (Exception e) {
            // Failures from copying or saving come back as a fail result with the exception
            // message instead of propagating.
            return ResultGenerator.fail(e.getMessage());
        }
        return ResultGenerator.success();
    }


    /**
     * 删除
     */
    @ApiOperation("删除单位")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam Integer[] ids) {
        // ids arrives as a comma-separated list, so ids=2,4 deletes 2 and then 4 in separate
        // service calls; an exception stops the loop before any later ids.
        for (Integer id : ids) {
            unitService.delete(id);
        }
        return ResultGenerator.success();
    }

}
