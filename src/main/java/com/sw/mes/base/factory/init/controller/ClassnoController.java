/*
 * Serves the shift (班次) endpoints under init/classno, binding request parameters directly onto the
 * Classno entity instead of a DTO. A @ModelAttribute method runs before each handler and, when an
 * id parameter is present, loads the stored entity as preloadClassno. Update binds submitted
 * values onto that instance, so omitted fields keep their stored values. Create, update and delete
 * reply with an AjaxObject string, while get, getByName and list return Result or ResponsePage
 * objects.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.entity.Classno;
import com.sw.mes.base.factory.init.service.ClassnoService;
import com.sw.mes.base.factory.utils.AjaxObject;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 班次controller
 */
@Api(description = "班次相关接口")
@Controller
@RequestMapping(value = "init/classno")
public class ClassnoController {

    @Autowired
    private ClassnoService classnoService;

    /**
     * 班次创建
     *
     * @param classno
     * @return
     */
    @ApiOperation(value = "班次创建")
    @RequestMapping(value = "/create", method = RequestMethod.POST)
    @ResponseBody
    public String create(@Valid Classno classno) {
        // There is no BindingResult parameter, so a @Valid failure is raised by Spring before
        // saveOrUpdate is reached.
        classnoService.saveOrUpdate(classno);
        return AjaxObject.newOk("班次添加成功！").toString();
    }

    /**
     * Spring calls this before every handler in the controller. It loads an entity only when an id
     * query parameter is present, and only update consumes it.
     */
    @ModelAttribute("preloadClassno")
    public Classno preload(@RequestParam(value = "id", required = false) Long id) {
        if (id != null) {
            Classno classno = classnoService.get(id);
            return classno;
        }
        return null;
    }

    /**
     * 班次根据ID获取
     * /get/:id
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "班次根据ID获取")
    @RequestMapping(value = "/get/{id}", method = RequestMethod.GET)
    @ResponseBody
    public Result preUpdate(@PathVariable Long id) {
        // The entity is wrapped as fetched, with no null check.
        Classno classno = classnoService.get(id);
        return ResultGenerator.success(classno);
    }

    /**
     * 班次更新
     *
     * @param classno
     * @return
     */
    @ApiOperation(value = "班次更新")
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public String update(@Valid @ModelAttribute("preloadClassno") Classno classno) {
        // The preloaded entity with the submitted fields bound over it is saved, so the stored row
        // is merged rather than replaced.
        classnoService.saveOrUpdate(classno);
        return AjaxObject.newOk("班次修改成功！").toString();
    }

    /**
     * 班次删除
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "班次删除")
    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    @ResponseBody
    public String delete(@PathVariable Long id) {
        // The id comes from the path, so the preloaded attribute plays no part here.
        classnoService.delete(id);
        return AjaxObject.newOk("班次删除成功！").setCallbackType("").toString();
    }

    /**
     * 班次列表
     *
     * @param request
     * @param page
     * @param map
     * @return
     */
    @ApiOperation(value = "班次列表")
    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public ResponsePage list(ServletRequest request, RequestPage page, Map<String, Object> map) {
        // Request parameters prefixed search_ become conditions on Classno.
        Specification<Classno> specification = DynamicSpecifications.bySearchFilter(request, Classno.class);
        List<Classno> classnos = classnoService.findByExample(specification, page);
        // The total is read from the same RequestPage object after findByExample has received it,
        // so it reflects whatever that object holds once the query returns.
        ResponsePage responsePage = new ResponsePage(classnos, page.getTotal());
        return responsePage;
    }

    /**
     * 班次name获取
     *
     * @param name
     * @return
     */
    @ApiOperation(value = "班次name获取")
    @RequestMapping(value = "/getByName", method = {RequestMethod.GET})
    @ResponseBody
    public Result<Classno> getByName(String name) {
        // Looks up one shift by the name query parameter. What happens for a missing name or
        // several matches depends on ClassnoService.getByName.
        Classno classno = classnoService.getByName(name);
        return ResultGenerator.success(classno);
    }

}
