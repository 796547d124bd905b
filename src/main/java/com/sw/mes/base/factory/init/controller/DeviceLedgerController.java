/*
 * Serves the device-ledger endpoints under /init/device/ledger. Because the class is a
 * @RestController, each return value is written as the response body. Create and update bind the
 * ledger from request parameters, not from a JSON body. Create starts a record with del 0 and
 * enabled, and update merges the request onto the stored record. Every delete path calls
 * deviceLedgerService.delete. A bulk endpoint sets enableState across many ids, and the paged list
 * shows only rows with del = 0.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.entity.DeviceLedger;
import com.sw.mes.base.factory.init.service.DeviceLedgerService;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.BeanUtil;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Class DeviceLedgerController
 * @Description 设备台账的控制器
 */
@Api(description = "设备类型相关接口")
@RestController
@RequestMapping("/init/device/ledger")
public class DeviceLedgerController {

	@Autowired
	private DeviceLedgerService deviceLedgerService;

	@Autowired
	private DictionaryItemService dictionaryItemService;

	@InitBinder
	public void dataBinder(WebDataBinder dataBinder) {
		// The binder setup is the same as in the device-type controller: Date parameters use the
		// year-month-day hour:minute:second form, and empty values bind as null.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dataBinder.registerCustomEditor(Date.class, new CustomDateEditor(df, true));
	}

	/**
	 * @Description 检查名称是否存在
	 */
	@ApiOperation(value = "设备类型检查名称是否存在")
	@ResponseBody
	@RequestMapping(value = "/checkName/{name}", method = RequestMethod.POST)
	public String checkName(@PathVariable String name) {
		// "false" means the name is taken and "true" means it is free, the inverse of isRename.
		if (deviceLedgerService.isRename(name)) {
			return "false";// 名字存在
		}
		return "true";// 名字不存在
	}

	/**
	 * @Description 创建
	 */
	@ApiOperation(value = "设备类型创建")
	@RequestMapping(value = "/create", method = RequestMethod.POST)
	public Result create(@Valid DeviceLedger deviceLedger) {
		// A new ledger gets the current time as its create date, del 0 and enableState true,
		// whatever the request sent for those fields. No creator is stamped here. Any exception
		// while saving becomes the generic add-failure result.
		if (deviceLedgerService.isRename(deviceLedger.getName())) {
			return ResultGenerator.fail("该名称已存在！");
		}
		try {
			deviceLedger.setCreateDate(new Date());
			deviceLedger.setDel(0);
			deviceLedger.setEnableState(true);
			deviceLedgerService.saveOrUpdate(deviceLedger);
		} catch (Exception e) {
			return ResultGenerator.fail("设备类型添加失败！");
		}
		return ResultGenerator.success("设备类型添加成功！");
	}

	/**
	 * This loads the DeviceLedger for an optional id request parameter into the model as
	 * preloadDevice before each handler in this controller runs, or null when no id is given.
	 */
	@ModelAttribute("preloadDevice")
	public DeviceLedger preload(@RequestParam(value = "id", required = false) Long id) {
		if (id != null) {
			DeviceLedger deviceLedger = deviceLedgerService.get(id);

			return deviceLedger;
		}
		return null;
	}

	/**
	 * @Description 根据ID获取一条记录
	 */
	@ApiOperation(value = "设备类型根据ID获取")
	@RequestMapping(value = "/get/{id}", method = RequestMethod.GET)
	@ResponseBody
	public Result update(@PathVariable Long id, Long pathProcessId) {
		// The ledger is returned whatever its del or enableState value.
		DeviceLedger deviceLedger = deviceLedgerService.get(id);
		return ResultGenerator.success(deviceLedger);
	}

	/**
	 * @Description 检查名称
	 */
	@ApiOperation(value = "设备类型检查名称")
	@ResponseBody
	@RequestMapping(value = "/checkUpdateName", method = RequestMethod.POST)
	public String checkUpdateName(String name, Long id) {
		// An unchanged name answers true without a lookup; only a changed name is checked against
		// isRename.
		DeviceLedger deviceLedger = deviceLedgerService.get(id);
		if (!name.equals(deviceLedger.getName())) {
			if (deviceLedgerService.isRename(name)) {
				return "false";// 名字存在
			}
		}
		return "true";// 名字不存在
	}

	/**
	 * @Description 更新
	 */
	@ApiOperation(value = "设备类型更新")
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	public Result update(@Valid DeviceLedger deviceLedger) {
		String name = deviceLedger.getName();
		// The stored entity, not the bound request object, is the one saved, so stored values
		// survive unless the request overwrites them.
		DeviceLedger stored = deviceLedgerService.get(deviceLedger.getId());
		if (!stored.getName().equals(name)) {
			if (deviceLedgerService.isRename(name)) {
				return ResultGenerator.fail("该名称已存在！");// 名字存在
			}
		}
		try {
			// Only the fields the request carries overwrite the stored record, so del, enableState
			// and creation fields that it leaves out keep their stored values.
			BeanUtils.copyProperties(deviceLedger, stored, BeanUtil.getIgnoreProperties(deviceLedger, null, null));
			deviceLedgerService.saveOrUpdate(stored);
		} catch (Exception e) {
			return ResultGenerator.fail("设备类型修改失败！");
		}
		return ResultGenerator.success("设备类型修改成功！");
	}

	/**
	 * 根据ID修改状态值
	 *
	 * @return ResultGenerator
	 */
	@ApiOperation(value = "根据ID修改状态值")
	@RequestMapping(value = "/updateByEnableState", method = RequestMethod.POST)
	@ResponseBody
	public Result updateByEnableState(Long[] ids, Boolean enableState) {
		try {
			// Every id is handled inside a single try, so an exception anywhere, including a null
			// ids array, returns the failure result after the earlier ids were already saved. The
			// given enableState is written as sent, even when it is null.
			for (int i = 0; i < ids.length; i++) {
				DeviceLedger equipment = deviceLedgerService.get(ids[i]);
				equipment.setEnableState(enableState);
				deviceLedgerService.saveOrUpdate(equipment);
			}
			return ResultGenerator.success();
		} catch (Exception e) {
			return ResultGenerator.fail("信息修改失败！");
		}
	}

	/**
	 * @Description 根据ID删除
	 */
	@ApiOperation(value = "设备类型根据ID删除")
	@RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
	public Result delete(@PathVariable Long id) {
		// Whether the record is removed or only flagged is up to DeviceLedgerService.delete; this
		// controller does not set del itself.
		deviceLedgerService.delete(id);
		return ResultGenerator.success("设备类型删除成功！");
	}

	/**
	 * @Description 根据ID删除
	 */
	@ApiOperation(value = "设备类型根据ID软删除")
	@RequestMapping(value = "/del/{id}", method = { RequestMethod.GET, RequestMethod.POST })
	public Result del(@PathVariable Long id) {
		// This makes the same service call as /delete/{id}, so both paths behave alike.
		deviceLedgerService.delete(id);
		return ResultGenerator.success("设备类型删除成功！");
	}

	/**
	 * @Description 根据多个ID删除
	 */
	@ApiOperation(value = "设备类型根据多个ID软删除")
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	public Result deleteMany(Long[] ids) {
		// Each id is deleted on its own call, with no try, so an exception stops the loop after
		// the earlier ids were already deleted.
		for (int i = 0; i < ids.length; i++) {
			deviceLedgerService.delete(ids[i]);
		}
		return ResultGenerator.success("设备类型删除成功！");
	}

	/**
	 * @Description 分页获取所有记录
	 */
	@ApiOperation(value = "设备类型列表")
	@RequestMapping(value = "/list", method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public ResponsePage list(ServletRequest request, RequestPage page) {
		// Request filter parameters are combined with a fixed del = 0 filter, and the total is
		// read from page after the query call.
		Specification<DeviceLedger> specification = DynamicSpecifications.bySearchFilter(
				request,
				DeviceLedger.class,
				new SearchFilter("del", SearchFilter.Operator.EQ, 0));
		List<DeviceLedger> deviceLedgers = deviceLedgerService.findByExample(specification, page);
		ResponsePage responsePage = new ResponsePage(deviceLedgers, Long.valueOf(page.getTotal()));
		return responsePage;
	}

	@ApiOperation(value = "设备类别")
	@GetMapping("/category")
	@ResponseBody
	public Result category(){
		// The values come from the enabled dictionary items under the same theme as the
		// device-type controller's category list. An empty or null result gives success with no
		// data.
		List<String> category = dictionaryItemService.findValueByThemeValueAndEnable(
				"设备类型",
				true);
		if (category != null && category.size() > 0) {
			return ResultGenerator.success(category);
		} else {
			return ResultGenerator.success();
		}
	}

}
