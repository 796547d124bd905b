/*
 * Serves REST endpoints for product model records: current server time, paged and full listing
 * filtered on the del flag, get, create, update, delete, and a lookup by product number against
 * material master data. Create rejects a product number already held by a record with del false
 * and resolves the MaterialType by id before saving. Update instead looks up the product number in
 * material master data, takes the material type from the first match, and requires that match to
 * pass handleMaterialModelToFbProductModel, whose name check also backs getByProductNo. Entities
 * and DTOs are converted through the shared ModelMapper.
 */
package com.sw.mes.base.factory.product.controller;

import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.entity.MaterialType;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.material.service.MaterialTypeService;
import com.sw.mes.base.factory.product.dto.FbProductModelDto;
import com.sw.mes.base.factory.product.entity.FbProductModel;
import com.sw.mes.base.factory.product.service.FbProductModelService;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.entity.SearchFilter;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.DynamicSpecifications;
import com.sw.mes.core.utils.PageUtil;
import com.sw.mes.core.utils.RequestPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletRequest;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/fb/productModel")
@Api(description = "产品模型接口")
public class FbProductModelController {
    private static final Logger log = LoggerFactory.getLogger(FbProductModelController.class);

    /**
     * Shared mapper behind toLazyDto, toEagerDto and fromDto.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private FbProductModelService fbProductModelService;
    @Autowired
    private MaterialTypeService materialTypeService;
    @Autowired
    private MaterialModelService materialModelService;
    @Autowired
    private DictionaryItemService dictionaryItemService;

    @ApiOperation("获取系统时间")
    @RequestMapping(value = "/getNowServiceDate", method = RequestMethod.GET)
    public Result getNowServiceDate() {
        // A new SimpleDateFormat per call avoids sharing that non thread-safe class between
        // requests; the result is local server time as text in yyyy-MM-dd HH:mm:ss form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date currentTime = new java.util.Date();
        String dateString = formatter.format(currentTime);
        return ResultGenerator.success(dateString);
    }

    @ApiOperation("分页查询方棒产品类型列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query")})
    @GetMapping(value = "/listByPage")
    public Result<ResponsePage<FbProductModelDto>> listByPage(ServletRequest request, @ApiIgnore RequestPage requestPage) {
        // Request filters are combined with a fixed del NOT 1 condition, so deleted records are
        // left out of the page.
        Specification<FbProductModel> specification = DynamicSpecifications.bySearchFilter(request, FbProductModel.class, new SearchFilter[]{new SearchFilter("del", SearchFilter.Operator.NOT, 1)});
        Page<FbProductModel> page = fbProductModelService.findByExample(specification, PageUtil.createPageable(requestPage));
        List<FbProductModelDto> dtos = page.getContent().stream().map(entity -> toLazyDto(entity)).collect(Collectors.toList());
        // The total counts all matching records across pages, not just this page's entries.
        ResponsePage responsePage = new ResponsePage(dtos, page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation("获取所有产品模型")
    @GetMapping(value = "/listAll")
    public Result<List<FbProductModelDto>> listAll(ServletRequest request) {
        Specification<FbProductModel> specification = DynamicSpecifications.bySearchFilter(request, FbProductModel.class, new SearchFilter[]{new SearchFilter("del", SearchFilter.Operator.NOT, 1)});
        // A null sort is passed, so ordering is left to the service.
        List<FbProductModel> fbProductModels = fbProductModelService.findByExampleSort(specification, null);
        List<FbProductModelDto> productModelDtos = fbProductModels.stream().map(productModel -> toLazyDto(productModel)).collect(Collectors.toList());
        return ResultGenerator.success(productModelDtos);
    }

    @ApiOperation("产品模型详细信息")
    @GetMapping(value = "/{id}")
    public Result<FbProductModelDto> get(@PathVariable @ApiParam("方棒产品类型id")Integer id) {
        FbProductModel fbProductModel = fbProductModelService.get(id);
        if (null == fbProductModel) {
            return ResultGenerator.fail("该产品模型不存在");
        } else {
           return ResultGenerator.success(toEagerDto(fbProductModel));
        }

    }

    @ApiOperation("创建产品模型")
    @PostMapping(value = "/create")
    public Result create(@RequestBody @Valid @ApiParam("方棒产品类型对象") FbProductModelDto productModelDto, BindingResult bindingResult) {
        // Only the first field error's default message is returned to the caller.
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }

        //判断该产品料号是否已存在
        FbProductModel byProductNo = fbProductModelService.findByProductNoAndDel(productModelDto.getProductNo(), false);
        // Any non-deleted record with the same product number blocks creation, keeping product
        // numbers unique among records with del false.
        if (null != byProductNo) {
            return ResultGenerator.fail("存在该产品料号的方棒产品类型！");
        }
        //根据物料类型编号，查询该物料类型对象
        MaterialType materialType = materialTypeService.get(productModelDto.getMaterialTypeId());
        // A missing material type stops creation before any entity is built.
        if (null == materialType) {
            return ResultGenerator.fail("物料类型不存在！");
        }
        FbProductModel fbProductModel = fromDto(productModelDto);
        // The material type is set from the loaded object rather than taken from the mapped DTO,
        // so the saved entity refers to a stored type.
        fbProductModel.setMaterialType(materialType);
        fbProductModel.setCreateTime(new Date());
        fbProductModel.setCreateUser(BaseContextHandler.getUsername());
        // Creation time and user are stamped here, and del false makes the record visible to the
        // list filters.
        fbProductModel.setDel(false);
        fbProductModelService.saveOrUpdate(fbProductModel);
        return ResultGenerator.success();
    }

    @ApiOperation("更新产品模型")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("方棒产品类型") FbProductModelDto dto, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        //操作前进行判断
        if (dto.getId() == null) {
            return ResultGenerator.fail("id不能为空");
        }
        // The stored record is loaded to check it exists and to carry its creation time and user
        // into the saved entity.
        FbProductModel entity = fbProductModelService.get(dto.getId());
        if (entity == null) {
            return ResultGenerator.fail("原信息不存在");
        }

        FbProductModel entityfromFto = fromDto(dto);
        // Unlike create, update requires the product number to exist in material master data; the
        // first match is used from here on.
        List<MaterialModel> materialModelByCode = materialModelService.findMaterialModelByCode(dto.getProductNo());
        if (null == materialModelByCode || materialModelByCode.size()==0) {
            return ResultGenerator.fail("该料号不存在，请检查");
        }

        //料号有改动时，判断修改后的料号是否已存在
        if (!StringUtils.equals(dto.getProductNo(), entity.getProductNo())) {
            // The uniqueness check runs only when the number changes, so saving a record with its
            // own unchanged number does not collide with itself.
            FbProductModel byProductNo = fbProductModelService.findByProductNoAndDel(dto.getProductNo(), false);
            if (null != byProductNo) {
                return ResultGenerator.fail("已存在该产品料号的方棒产品模型");
            }
        }
        // The material type is always replaced by the first master record's type, overriding
        // whatever the DTO carried.
        entityfromFto.setMaterialType(materialModelByCode.get(0).getMaterialType());

        try {
            // The returned DTO is discarded; this call is made for its exceptions, which abort the
            // save when the material name is blank or lacks the required text.
            handleMaterialModelToFbProductModel(materialModelByCode.get(0));
            // The entity mapped from the DTO is what gets saved, with create time and user kept
            // from the stored record.
            entityfromFto.setCreateTime(entity.getCreateTime());
            entityfromFto.setDel(false);
            entityfromFto.setCreateUser(entity.getCreateUser());
            fbProductModelService.saveOrUpdate(entityfromFto);
        }catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }

        return ResultGenerator.success();
    }

    @ApiOperation("删除产品模型")
    @PostMapping(value = "/delete")
    public Result remove(@ApiParam(value = "id集合,逗号分隔,如2,4", type = "query")  @RequestParam Integer[] ids) {
        // Ids arrive as a comma separated query value, for example ids=2,4 binds to [2, 4].
        fbProductModelService.deleteDelById(ids);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "根据产品料号获取方棒产品型号数据")
    @ApiImplicitParams({@ApiImplicitParam(name = "productNo", value = "产品料号", paramType = "path", dataType = "String")})
    @GetMapping("/getByProductNo")
    public Result<FbProductModelDto> getByProductNo(@RequestParam String productNo) {
        // A blank product number is rejected before the master data lookup.
        if (StringUtils.isBlank(productNo)) {
            return ResultGenerator.fail("产品料号为空！！");
        }
        List<MaterialModel> materialModelByCode = materialModelService.findMaterialModelByCode(productNo);
        if (null == materialModelByCode || materialModelByCode.size()==0) {
            return ResultGenerator.fail("该料号不存在，请检查");
        }

        try {
            // Only the first matching material model is checked, and the returned DTO carries only
            // its product number.
            FbProductModelDto fbProductModelDto = handleMaterialModelToFbProductModel(materialModelByCode.get(0));
            return ResultGenerator.success(fbProductModelDto);
        }catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }


    /**
     * 模型转产品模型
     * @param materialModel
     * @return
     * @throws Exception
     */
    private FbProductModelDto handleMaterialModelToFbProductModel(MaterialModel materialModel) throws Exception {
        // Both checks throw plain Exception, so callers catch it and report the message as a fail
        // result.
        if (null == materialModel || StringUtils.isBlank(materialModel.getName())) {
            throw new Exception("模型不存在或模型名称为空！！");
        }
        FbProductModelDto fbProductModelDto = new FbProductModelDto();
        // Only the product number is filled in; all other DTO fields stay at their defaults.
        fbProductModelDto.setProductNo(materialModel.getCode());
        //模型名称需包含晶砖
        if (!materialModel.getName().contains("晶砖")) {
            // For example, a material whose name contains 晶砖 passes, while any other name fails
            // here even though its code exists.
            throw new Exception("料号模型不是方棒物料模型！");
        }
        return fbProductModelDto;
    }

    /**
     * Used for list results; maps exactly like toEagerDto.
     */
    public FbProductModelDto toLazyDto(FbProductModel entity) {
        return modelMapper.map(entity, FbProductModelDto.class);
    }

    /**
     * Used by the single record endpoint; same mapping as toLazyDto.
     */
    public FbProductModelDto toEagerDto(FbProductModel entity) {
        FbProductModelDto dto = modelMapper.map(entity, FbProductModelDto.class);
        return dto;
    }

    /**
     * Maps the request DTO to a new entity; create and update then set the material type, del and
     * audit fields themselves.
     */
    public FbProductModel fromDto(FbProductModelDto dto) {
        FbProductModel fbProductModel = modelMapper.map(dto, FbProductModel.class);
        return fbProductModel;
    }
}
