/*
 * Exposes REST endpoints under /factory/process to page, list, read, create, update and
 * soft-delete Process records, passing all lookups and saves to ProcessService. Deletion never
 * removes rows: it sets the del flag. Both list endpoints add a fixed del = false filter to the
 * search_* request criteria, so deleted records drop out of listings. Create and update check name
 * uniqueness through findByName before saving. Save errors are caught and returned as
 * ResultGenerator.fail messages rather than thrown to the client.
 */
package com.sw.mes.base.technology.controller;

import com.sw.mes.base.technology.entity.Process;
import com.sw.mes.base.technology.service.ProcessService;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/factory/process")
@Api(description = "工序接口")
public class ProcessController {
    private static final Logger log = LoggerFactory.getLogger(ProcessController.class);

    @Autowired
    private ProcessService processService;

    /**
     * DynamicSpecifications builds criteria from the search_* query parameters, such as
     * search_LIKE_name, and the extra SearchFilter always keeps deleted processes out.
     */
    @ApiOperation("分页查询工序列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_name", value = "名称", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_processNo", value = "编码", dataType = "string", paramType = "query")
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<Process>> listByPage(
            ServletRequest request, RequestPage page) {
        // 过滤删除项
        Specification<Process> specification = DynamicSpecifications.bySearchFilter(request, Process.class, new SearchFilter("del", SearchFilter.Operator.EQ, false));
        // The total is read from the same RequestPage only after findListByPage has run with it.
        List<Process> processList = processService.findListByPage(specification, page);
        ResponsePage responsePage = new ResponsePage(processList, page.getTotal());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有工序信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search_LIKE_name", value = "工序名称", dataType = "string", paramType = "query"),
    })
    @GetMapping("/listAll")
    public Result<List<Process>> listAll(ServletRequest request) {
        Specification<Process> specification = DynamicSpecifications.bySearchFilter(request, Process.class, new SearchFilter("del", SearchFilter.Operator.EQ, false));
        // This list is not paged, and it is sorted by id descending, so the highest ids come
        // first.
        List<Process> processs = processService.findByExampleSort(specification, Sort.by(Sort.Direction.DESC,"id"));
        return ResultGenerator.success(processs);
    }


    @ApiOperation("工序详细信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "id", value = "工序id", paramType = "path", dataType = "Integer"))
    @GetMapping("/{id}")
    public Result<Process> get(@PathVariable Integer id) {
        // The lookup is by id only and does not check del, so a soft-deleted process is still
        // returned here.
        Process process = (Process)processService.get(id);
        if (null == process) {
            return ResultGenerator.fail("该工序不存在");
        } else {
            return ResultGenerator.success(process);
        }
    }


    @ApiOperation("创建工序")
    @RequestMapping(
            value = {"/create"},
            method = {RequestMethod.POST}
    )
    @ResponseBody
    public Result<String> create(@RequestBody @Valid Process process) {
        // If any process already has this name, the request fails before anything is saved.
        Process org = processService.findByName(process.getName());
        if (org != null) {
            return ResultGenerator.fail("该工序名称已存在");
        } else {
            try {
                // The server sets del and createDate itself, replacing whatever the client sent
                // for them.
                process.setDel(false);
                process.setCreateDate(new Date());
                processService.saveOrUpdate(process);
            } catch (Exception e) {
                // Any exception from the save becomes this generic message, and its detail is not
                // passed back to the caller.
                return ResultGenerator.fail("工序添加失败！");
            }

            return ResultGenerator.success();
        }
    }

    @ApiOperation("更新工序")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid Process process) {
        Process org = processService.findByName(process.getName());
        // A name match counts as a clash only when it belongs to another record. For example,
        // saving process 5 under its current name passes, but renaming it to the name held by
        // process 7 fails. Objects.equals also handles a null id without throwing.
        if (org != null && !Objects.equals(org.getId(), process.getId())) {
            return ResultGenerator.fail("该工序名称已存在");
        }
        try {
            // del is forced to false, so updating a soft-deleted process also restores it.
            process.setDel(false);
            processService.saveOrUpdate(process);
        } catch (Exception e) {
            return ResultGenerator.fail("工序修改失败！");
        }
        return ResultGenerator.success();
    }

    @ApiOperation("删除工序")
    @PostMapping("/delete")
    public Result delete(
            @ApiParam(value = "id集合,逗号分隔,如2,4", type = "query") @RequestParam() Integer[] ids) {
        // ids binds from a comma-separated value such as 2,4. Unknown ids are skipped silently,
        // and the call still reports success.
        for (Integer id : ids) {
            Process process = (Process) processService.get(id);
            if (process != null) {
                // 逻辑删除
                process.setDel(true);
                processService.saveOrUpdate(process);
            }
        }
        return ResultGenerator.success();
    }
}
