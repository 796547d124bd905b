/*
 * Serves the REST endpoints under /product/model for product models and their detail rows. Reads
 * map a NewProductModel to a NewProductModelDto, then add that model's detail rows (looked up by
 * model id) and, when a MaterialModel with the same code exists, its name as the material
 * description. Create and update first reject a duplicate code plus resistance type pair, then
 * persist. Create passes both the mapped entity and the DTO to the service. Update copies the
 * DTO's properties over the stored entity, saves it, and then saves the DTO's detail list against
 * that stored entity. Delete removes the model first and then its details.
 */
package com.sw.mes.base.factory.product.controller;

import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.factory.product.dto.NewProductModelDetailDto;
import com.sw.mes.base.factory.product.dto.NewProductModelDto;
import com.sw.mes.base.factory.product.entity.NewProductModel;
import com.sw.mes.base.factory.product.entity.NewProductModelDetail;
import com.sw.mes.base.factory.product.service.NewProductModelDetailService;
import com.sw.mes.base.factory.product.service.NewProductModelService;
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
import java.util.stream.Collectors;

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

@RestController
@RequestMapping("/product/model")
@Api(description = "新产品模型接口")
public class NewProductModelController {
    private static final Logger log = LoggerFactory.getLogger(NewProductModelController.class);

    /**
     * One mapper instance does every entity/DTO conversion in this controller, including the
     * detail rows.
     */
    @Autowired
    ModelMapper modelMapper;
    @Autowired
    private NewProductModelDetailService newProductModelDetailService;
    @Autowired
    private NewProductModelService newProductModelService;
    @Autowired
    private MaterialModelService materialModelService;

    @ApiOperation(value = "分页查询产品模型列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rows", value = "行数", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "page", value = "页码", dataType = "integer", paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_materialType.name", value = "物料组名称", dataType = "string",
                    paramType = "query"),
            @ApiImplicitParam(name = "search_LIKE_code", value = "料号", dataType = "string", paramType = "query"),
    })
    @GetMapping("/listByPage")
    public Result<ResponsePage<NewProductModelDto>> listByPage(ServletRequest request,
                                                      @ApiIgnore RequestPage requestPage) {
        // Filters come from request parameters such as search_LIKE_code or
        // search_LIKE_materialType.name, as listed in the API docs above.
        Specification<NewProductModel> specification = DynamicSpecifications.bySearchFilter(request,
                NewProductModel.class);
        Page<NewProductModel> page = newProductModelService.findByExample(specification,
                PageUtil.createPageable(requestPage));
        List<NewProductModelDto> dtos = page.getContent().stream().map(
                entity -> toLazyDto(entity)).collect(Collectors.toList());
        // Each row on the page triggers two more lookups, its detail rows and its material by
        // code, so a page of 10 models makes 20 extra service calls.
        for (NewProductModelDto dto:dtos) {
            List<NewProductModelDetail> newProductModelDetailList = newProductModelDetailService.findByProductModelId(dto.getId());
            // If a model has no detail rows, the DTO's detail list is left as the mapper produced
            // it.
            if(!CollectionUtils.isEmpty(newProductModelDetailList)){
                List<NewProductModelDetailDto> newProductModelDetailDtoList = newProductModelDetailList.stream().map
                        (entity -> toLazyDto1(entity)).collect(Collectors.toList());
                dto.setNewProductModelDetailDtoList(newProductModelDetailDtoList);
            }
            // The description is filled only when a material with the same code exists; otherwise
            // the field keeps its mapped value.
            MaterialModel materialModelDb = materialModelService.findByCode(dto.getCode());
            if (null != materialModelDb){
                dto.setMaterialDescription(materialModelDb.getName());
            }
        }
        // The total is the full match count from the page, not the size of this page's list.
        ResponsePage responsePage = new ResponsePage(dtos,page.getTotalElements());
        return ResultGenerator.success(responsePage);
    }

    @ApiOperation(value = "产品模型详细信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "产品模型id", paramType = "path", dataType = "Integer"),
    })
    @GetMapping("/{id}")
    public Result<NewProductModelDto> get(@PathVariable Integer id){
        NewProductModel newProductModel = newProductModelService.get(id);
        if (null == newProductModel){
            return ResultGenerator.fail("该型号不存在");
        }
        NewProductModelDto newProductModelDto = toEagerDto(newProductModel);
        // Details are looked up by the DTO's id, which the mapper copied from the loaded entity,
        // so it is the same id as the path variable.
        List<NewProductModelDetail> newProductModelDetailList = newProductModelDetailService.findByProductModelId(newProductModelDto.getId());
        if(!CollectionUtils.isEmpty(newProductModelDetailList)){
            List<NewProductModelDetailDto> newProductModelDetailDtoList = newProductModelDetailList.stream().map
                    (entity -> toLazyDto1(entity)).collect(Collectors.toList());
            newProductModelDto.setNewProductModelDetailDtoList(newProductModelDetailDtoList);
        }
        // Applies the same material-name enrichment as listByPage, keyed on the entity's code.
        MaterialModel materialModel = materialModelService.findByCode(newProductModel.getCode());
        if (null != materialModel){
            newProductModelDto.setMaterialDescription(materialModel.getName());
        }
        return ResultGenerator.success(newProductModelDto);
    }

    @ApiOperation(value = "创建产品模型信息")
    @PostMapping(value = "/create")
    public Result create(HttpServletRequest request, @RequestBody @Valid @ApiParam("产品模型对象") NewProductModelDto newProductModelDto,
                         BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        // The lookup matches code and resistance type together, so code A with type X is rejected
        // only if A/X already exists; A with type Y still passes.
        NewProductModel newProductModelCode = newProductModelService.findByCodeAndResistanceType(newProductModelDto.
                getCode(),newProductModelDto.getResistanceType());
        if (null != newProductModelCode){
            return ResultGenerator.fail("该产品料号或电阻类型已存在");
        }
        NewProductModel newProductModel = fromNewProductModelDto(newProductModelDto);
        newProductModel.setCreateDate(new Date());
        newProductModel.setCreateUser(BaseContextHandler.getUsername());
        // Status is set explicitly from the DTO after mapping, so the entity carries the client's
        // value whatever the mapper did with it.
        newProductModel.setStatus(newProductModelDto.getStatus());
        newProductModelService.save(newProductModel,newProductModelDto);
        return ResultGenerator.success();
    }

    @ApiOperation(value = "更新产品模型信息")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid @ApiParam("产品模型信息") NewProductModelDto newProductModelDto,
                         BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return ResultGenerator.fail(bindingResult.getFieldError().getDefaultMessage());
        }
        if (newProductModelDto.getId() == null){
            return ResultGenerator.fail("id不能为空");
        }
        //校验产品料号+电阻类型是否与其他记录重复
        NewProductModel newProductModelCode = newProductModelService.findByCodeAndResistanceTypeAndIdNot(newProductModelDto.
                getCode(),newProductModelDto.getResistanceType(),newProductModelDto.getId());
        // Excluding the model's own id lets an update keep its current code and resistance type
        // without tripping the duplicate check.
        if (null != newProductModelCode){
            return ResultGenerator.fail("该产品料号或电阻类型已存在");
        }
        // The duplicate check runs before the existence check, so an unknown id whose pair is
        // unique gets the "原信息不存在" failure.
        NewProductModel newProductModelDb = newProductModelService.get(newProductModelDto.getId());
        if (newProductModelDb == null){
            return ResultGenerator.fail("原信息不存在");
        }
        NewProductModel newProductModel = fromNewProductModelDto(newProductModelDto);
        try {
            //用dto中非null覆盖数据库中对象
            BeanUtils.copyProperties(newProductModel, newProductModelDb, BeanUtil.getIgnoreProperties(newProductModel, null, null));
            // The model is saved before its details, and the details are saved against the stored
            // entity (newProductModelDb) rather than the freshly mapped copy.
            newProductModelService.saveOrUpdate(newProductModelDb);
            newProductModelDetailService.save(newProductModelDto.getNewProductModelDetailDtoList(),newProductModelDb);
            return ResultGenerator.success();
        } catch (Exception e) {
            return ResultGenerator.fail(e.getMessage());
        }
    }

    @ApiOperation(value = "删除模型")
    @PostMapping("/delete")
    public Result remove(@ApiParam(value = "id", type = "query") @RequestParam Integer id){
        // The model is deleted first; its detail rows are then found by the same id and
        // batch-deleted only when at least one exists.
        newProductModelService.delete(id);
        List<NewProductModelDetail> newProductModelDetailList = newProductModelDetailService.findByProductModelId(id);
        if (!CollectionUtils.isEmpty(newProductModelDetailList)){
            newProductModelDetailService.deleteBatch(newProductModelDetailList);
        }
        return ResultGenerator.success();
    }

    private NewProductModelDetail fromNewProductModelDetailDto(NewProductModelDetailDto newProductModelDetailDto) {
        return modelMapper.map(newProductModelDetailDto, NewProductModelDetail.class);
    }

    private NewProductModel fromNewProductModelDto(NewProductModelDto newProductModelDto) {
        return modelMapper.map(newProductModelDto, NewProductModel.class);
    }

    /**
     * Performs the same mapping as toLazyDto; get uses this one, and both callers add details and
     * the material description afterwards.
     */
    public NewProductModelDto toEagerDto(NewProductModel entity) {
        NewProductModelDto newProductModelDto = modelMapper.map(entity, NewProductModelDto.class);
        return newProductModelDto;
    }

    /**
     * Maps a single detail row; both read endpoints use it to build the nested detail list.
     */
    private NewProductModelDetailDto toLazyDto1(NewProductModelDetail entity) {
        NewProductModelDetailDto map = modelMapper.map(entity, NewProductModelDetailDto.class);
        return map;
    }

    public NewProductModelDto toLazyDto(NewProductModel entity) {
        NewProductModelDto map = modelMapper.map(entity, NewProductModelDto.class);
        return map;
    }
}
