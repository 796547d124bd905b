/*
 * Serves the team (班组) endpoints under /init/classname, binding request parameters directly onto
 * the Classname entity instead of a DTO. A @ModelAttribute method runs before each handler in this
 * controller and, when an id parameter is present, loads the stored entity as preloadClassname.
 * Update binds the submitted values onto that loaded instance, so fields the request omits keep
 * their stored values. Create, update and delete return an AjaxObject rendered to a string, while
 * get and list return Result or ResponsePage objects.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.entity.Classname;
import com.sw.mes.base.factory.init.service.ClassnameService;
import com.sw.mes.base.factory.utils.AjaxObject;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
 * 班组controller
 */
@Api(description = "班组相关接口")
@Controller
@RequestMapping("/init/classname")
public class ClassnameController {

    private final ClassnameService classnameService;

    @Autowired
    public ClassnameController(ClassnameService classnameService) {
        this.classnameService = classnameService;
    }

    /**
     * 班组创建
     *
     * @param classname
     * @return
     */
    @ApiOperation("班组创建")
    @RequestMapping(value = "/create", method = RequestMethod.POST)
    @ResponseBody
    public String create(@Valid Classname classname) {
        // There is no BindingResult parameter, so a @Valid failure is raised by Spring before this
        // line runs rather than being reported here.
        classnameService.saveOrUpdate(classname);
        return AjaxObject.newOk("班组添加成功！").toString();
    }

    /**
     * Spring calls this before every handler in the controller, not only update. Without an id
     * query parameter it loads nothing, and only update consumes the attribute.
     */
    @ModelAttribute("preloadClassname")
    public Classname preload(@RequestParam(value = "id", required = false) Long id) {
        if (id != null) {
            Classname classname = classnameService.get(id);
            return classname;
        }
        return null;
    }

    /**
     * 班组根据ID获取
     * /get/:id
     *
     * @param id
     * @return
     */
    @ApiOperation("班组根据ID获取")
    @RequestMapping(value = "/get/{id}", method = RequestMethod.GET)
    @ResponseBody
    public Result preUpdate(@PathVariable Long id) {
        // The entity is returned as fetched, with no null check.
        Classname classname = classnameService.get(id);
        return ResultGenerator.success(classname);
    }

    /**
     * 班组更新
     *
     * @param classname
     * @return
     */
    @ApiOperation("班组更新")
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public String update(@Valid @ModelAttribute("preloadClassname") Classname classname) {
        // This is the instance preloaded from the id parameter with the submitted fields bound
        // over it, so saveOrUpdate writes back the merged record.
        classnameService.saveOrUpdate(classname);
        return AjaxObject.newOk("班组修改成功！").toString();
    }

    /**
     * 班组根据ID删除
     *
     * @param id
     * @return
     */
    @ApiOperation("班组根据ID删除")
    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    @ResponseBody
    public String delete(@PathVariable Long id) {
        // The id comes from the path, so this endpoint does not use the preloaded attribute.
        classnameService.delete(id);
        return AjaxObject.newOk("班组删除成功！").setCallbackType("").toString();
    }

    /**
     * 班组根据多个ID删除
     *
     * @param ids
     * @return
     */
    @ApiOperation("班组根据多个ID删除")
    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    @ResponseBody
    public String deleteMany(Long[] ids) {
        // Each id is first resolved to its entity, and deletion uses the id read back from that
        // entity. The loop follows array order, so ids=3,7 deletes 3 and then 7.
        for (int i = 0; i < ids.length; i++) {
            Classname classname = classnameService.get(ids[i]);
            classnameService.delete(classname.getId());
        }
        return AjaxObject.newOk("班组删除成功！").setCallbackType("").toString();
    }

    /**
     * 班组列表
     *
     * @param request
     * @param page
     * @return
     */
    @ApiOperation("班组列表")
    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public ResponsePage list(ServletRequest request, RequestPage page) {
        // Request parameters prefixed search_ are turned into conditions on Classname.
        Specification<Classname> specification = DynamicSpecifications.bySearchFilter(request, Classname.class);
        List<Classname> classnames = classnameService.findByExample(specification, page);
        // page.getTotal() is read only after findByExample has received the same RequestPage
        // object, so the reported total is whatever that object holds once the query returns.
        ResponsePage responsePage = new ResponsePage(classnames, page.getTotal());
        return responsePage;
    }
}
