/*
 * Serves the device-type endpoints under /init/device: name checks, create, update, hard and soft
 * delete, paged and full listing, a category list and a parent/child tree. Every write goes
 * through DeviceService.saveOrUpdate. Soft delete sets del to 1. The /delete/{id} path removes the
 * record and also its Equipment rows through EquipmentService. The list, listAll and tree reads
 * keep only rows with del equal to 0, while /get/{id} and /getDeviceId return a record whatever
 * its flag. Name uniqueness is checked through isRename before create and before any update that
 * changes the name.
 */
package com.sw.mes.base.factory.init.controller;

import com.sw.mes.base.factory.init.dto.DeviceDto;
import com.sw.mes.base.factory.init.dto.DeviceTreeNodeDto;
import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.init.entity.Equipment;
import com.sw.mes.base.factory.init.service.DeviceService;
import com.sw.mes.base.factory.init.service.EquipmentService;
import com.sw.mes.base.factory.utils.AjaxObject;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.RequestPage;
import com.sw.mes.core.utils.TreeUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Class DeviceController
 * @Description 设备类型的控制器
 */
@Api(description = "设备类型相关接口")
@Controller
@RequestMapping("/init/device")
public class DeviceController {

	@Autowired
	private DeviceService deviceService;

	@Autowired
	private DictionaryItemService dictionaryItemService;

	@Autowired
	private EquipmentService equipmentService;

	@InitBinder
	public void dataBinder(WebDataBinder dataBinder) {
		// A new format is built for each binder because SimpleDateFormat holds mutable parsing
		// state. Date parameters must look like year-month-day hour:minute:second, and the true
		// flag lets an empty value bind as null instead of failing.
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
		// The answer inverts isRename: "false" means the name is taken and "true" means it can be
		// used.
		if (deviceService.isRename(name)) {
			return "false";// 名字存在
		}
		return "true";// 名字不存在
	}

	/**
	 * @Description 创建
	 */
	@ApiOperation(value = "设备类型创建")
	@RequestMapping(value = "/create", method = RequestMethod.POST)
	@ResponseBody
	public Result create(@Valid @RequestBody Device device) {
		// The duplicate check runs before any stamping, so a rejected request leaves the incoming
		// entity unchanged.
		if (deviceService.isRename(device.getName())) {
			return ResultGenerator.fail("该名称已存在！");
		}
		try {
			// Server stamps overwrite whatever the body sent for create date, del flag and
			// creator, so a new type always starts live with del 0. Any exception in this block,
			// whether from reading the user context or from saving, becomes the generic
			// add-failure result, and the exception itself is dropped.
			device.setCreateDate(new Date());
			device.setDel(0);
			device.setCreateId(BaseContextHandler.getUserID().longValue());
			device.setCreateUser(BaseContextHandler.getUsername());
			deviceService.saveOrUpdate(device);
		} catch (Exception e) {
			return ResultGenerator.fail("设备类型添加失败！");
		}
		return ResultGenerator.success();
	}

	/**
	 * Spring calls this before every handler mapped in this controller. It puts the Device for an
	 * optional id request parameter into the model as preloadDevice, or null when no id is given.
	 */
	@ModelAttribute("preloadDevice")
	public Device preload(@RequestParam(value = "id", required = false) Long id) {
		if (id != null) {
			Device device = deviceService.get(id);

			return device;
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
		// The record is returned whatever its del flag, so soft-deleted types can still be fetched
		// here.
		Device device = deviceService.get(id);
		return ResultGenerator.success(device);
	}

	/**
	 * @Description 检查名称
	 */
	@ApiOperation(value = "设备类型检查名称")
	@ResponseBody
	@RequestMapping(value = "/checkUpdateName", method = RequestMethod.POST)
	public String checkUpdateName(String name, Long id) {
		// Sending the record's own current name answers true without a duplicate lookup; only a
		// changed name goes to isRename. For example, if id 5 is named "Lathe", sending "Lathe"
		// gives true, and sending "Mill" gives false when another record already uses "Mill".
		Device device = deviceService.get(id);
		if (!name.equals(device.getName())) {
			if (deviceService.isRename(name)) {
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
	@ResponseBody
	public Result update(@Valid @RequestBody Device device) {
		String name = device.getName();
		// A missing id, or an id with no stored record, fails here, so this handler never inserts
		// a new record.
		Device existing = device.getId() == null ? null : deviceService.get(device.getId());
		if (existing == null) {
			return ResultGenerator.fail("设备类型修改失败！");
		}
		// As in checkUpdateName, an unchanged name skips the duplicate check, so saving "Lathe"
		// over "Lathe" passes even though isRename("Lathe") would report it taken.
		if (!existing.getName().equals(name)) {
			if (deviceService.isRename(name)) {
				return ResultGenerator.fail("该名称已存在！");// 名字存在
			}
		}
		try {
			// Setting del to 0 here means saving a soft-deleted record makes it live again. The
			// create stamps are kept from the stored record.
			device.setDel(0);
			device.setCreateId(existing.getCreateId());
			device.setCreateUser(existing.getCreateUser());
			device.setCreateDate(existing.getCreateDate());
			// Apart from the create stamps copied above, nothing is merged from the stored record;
			// the Device bound from the body is saved as it is.
			deviceService.saveOrUpdate(device);
		} catch (Exception e) {
			return ResultGenerator.fail("设备类型修改失败！");
		}
		return ResultGenerator.success();
	}

	/**
	 * @Description 根据ID删除
	 */
	@ApiOperation(value = "设备类型根据ID删除")
	@RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public String delete(@PathVariable Long id) {
		// This is a hard delete: the device is removed first, then every Equipment with this
		// device id is fetched and removed in one batch. The empty check skips deleteBatch when
		// there are none. The reply is an AjaxObject string, not a Result.
		deviceService.delete(id);
		List<Equipment> newProductModelDetailList = equipmentService.findByDeviceId(id);
		if (!CollectionUtils.isEmpty(newProductModelDetailList)) {
			equipmentService.deleteBatch(newProductModelDetailList);
		}
		return AjaxObject.newOk("设备类型删除成功！").setCallbackType("").toString();
	}

	/**
	 * @Description 根据ID软删除
	 */
	@ApiOperation(value = "设备类型根据ID软删除")
	@RequestMapping(value = "/del/{id}", method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public String del(@PathVariable Long id) {
		// Only del changes, to 1, so list, listAll and tree stop showing this type while /get
		// still returns it. Equipment that points at it is left in place.
		Device device = deviceService.get(id);
		device.setDel(1);
		deviceService.saveOrUpdate(device);
		return AjaxObject.newOk("设备类型删除成功！").setCallbackType("").toString();
	}

	/**
	 * @Description 根据多个ID软删除
	 */
	@ApiOperation(value = "设备类型根据多个ID软删除")
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	@ResponseBody
	public String deleteMany(Long[] ids) {
		// Each id is loaded and saved on its own, with no surrounding try. An exception on one id
		// ends the request after the earlier ids were already passed to saveOrUpdate with del 1.
		for (int i = 0; i < ids.length; i++) {
			Device device = deviceService.get(ids[i]);
			device.setDel(1);
			deviceService.saveOrUpdate(device);
		}
		return AjaxObject.newOk("设备类型删除成功！").setCallbackType("").toString();
	}

	/**
	 * @Description 分页获取所有记录
	 */
	@ApiOperation(value = "设备类型列表")
	@RequestMapping(value = "/list", method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public ResponsePage list(ServletRequest request, RequestPage page) {
		// The query combines the filter parameters found on the request with the fixed del = 0
		// filter. The total is read from page after the query call, not taken from the size of the
		// returned list.
		Specification<Device> specification = DynamicSpecifications.bySearchFilter(request, Device.class,
				new SearchFilter("del", SearchFilter.Operator.EQ, 0));
		List<Device> devices = deviceService.findByExample(specification, page);
		ResponsePage responsePage = new ResponsePage(devices, Long.valueOf(page.getTotal()));
		return responsePage;
	}

	@ApiOperation(value = "设备类型列表")
	@RequestMapping(value = "/listAll", method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public Result listAll(ServletRequest request) {
		// The filters are the same as in list, but no paging is applied.
		Specification<Device> specification = DynamicSpecifications.bySearchFilter(request, Device.class,
				new SearchFilter("del", SearchFilter.Operator.EQ, 0));
		List<Device> devices = deviceService.findAll(specification);
		return ResultGenerator.success(devices);
	}

    @ApiOperation(value = "设备类别")
    @GetMapping("/category")
	@ResponseBody
    public Result category(){
		// An empty or null dictionary result yields success with no data, rather than an empty
		// array.
		List<String> category = dictionaryItemService.findValueByThemeValueAndEnable("设备类型", true);
		if (category != null && category.size() > 0) {
			return ResultGenerator.success(category);
		} else {
			return ResultGenerator.success();
		}
	}

	@ApiOperation(value = "获取所有设备类型信息树状结构")
	@GetMapping("/tree")
	@ResponseBody
	public Result<List<DeviceTreeNodeDto>> tree() {
		// Every device is loaded, and deleted ones are dropped in memory before the tree is built;
		// 0 is passed as the root parent id.
		List<Device> deviceList=deviceService.findAll();
		List<Device> filteredList = deviceList.stream()
				.filter(device -> device.getDel()==0)
				.collect(Collectors.toList());
		List<DeviceTreeNodeDto> deviceTreeNodeList = getDeviceTree(filteredList,0);
		return ResultGenerator.success(deviceTreeNodeList);

	}

	@ApiOperation(value="设备类型根据编码id获取")
	@GetMapping(value = "/getDeviceId")
	@ResponseBody
	public Result<DeviceDto> getDeviceId(@RequestParam("id")Long id){
		DeviceDto dto=new DeviceDto();
		// BeanUtils copies each property whose name and type match from the entity to DeviceDto;
		// any other DTO field stays unset.
		Device device=deviceService.get(id);
		BeanUtils.copyProperties(device,dto);
		return ResultGenerator.success(dto);
	}

	// 设备类型信息
	private List<DeviceTreeNodeDto> getDeviceTree(List<Device> deviceList, int root) {
		List<DeviceTreeNodeDto> treeNodes = new ArrayList<>();
		for (Device device : deviceList) {
			DeviceTreeNodeDto node = new DeviceTreeNodeDto();
			BeanUtils.copyProperties(device, node);
			// Id and parentId are set explicitly with intValue(), which truncates values beyond
			// the int range. A device with a null parentId makes intValue throw.
			node.setId(device.getId().intValue());
			node.setParentId(device.getParentId().intValue());
			treeNodes.add(node);
		}
		return TreeUtil.buildByRecursive(treeNodes, root);
	}


}
