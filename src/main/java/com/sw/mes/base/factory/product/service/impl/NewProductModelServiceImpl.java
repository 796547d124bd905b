/*
 * Stores NewProductModel parents and their detail rows. save writes the parent through its own
 * DAO, then maps each detail DTO with ModelMapper, links it to the parent, stamps the creation
 * time and user, and saves it through NewProductModelDetailService. Both services are
 * transactional, so the detail saves join the parent's transaction and roll back with it. Unlike
 * the detail service's own save, this path does not delete existing details first.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.NewProductModelDao;
import com.sw.mes.base.factory.product.dto.NewProductModelDetailDto;
import com.sw.mes.base.factory.product.dto.NewProductModelDto;
import com.sw.mes.base.factory.product.entity.NewProductModel;
import com.sw.mes.base.factory.product.entity.NewProductModelDetail;
import com.sw.mes.base.factory.product.service.NewProductModelDetailService;
import com.sw.mes.base.factory.product.service.NewProductModelService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;

import java.util.Date;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional
public class NewProductModelServiceImpl extends BaseServiceImpl<NewProductModel> implements NewProductModelService {

    NewProductModelDao newProductModelDao;

    @Autowired
    private NewProductModelDetailService newProductModelDetailService;

    @Autowired
    ModelMapper modelMapper;

    @Autowired
    public void setDao(NewProductModelDao newProductModelDao){
        this.newProductModelDao = newProductModelDao;
        super.setBaseDao(newProductModelDao);
    }

    @Override
    public NewProductModel findByCodeAndResistanceType(String code, String resistanceType) {
        return newProductModelDao.findByCodeAndResistanceType(code,resistanceType);
    }

    @Override
    public NewProductModel findByCode(String code) {
        return newProductModelDao.findByCode(code);
    }

    @Override
    public void save(NewProductModel newProductModel, NewProductModelDto newProductModelDto) {
        // The parent is saved before any detail refers to it.
        newProductModelDao.save(newProductModel);
        List<NewProductModelDetailDto> newProductModelDetailDtoList = newProductModelDto.getNewProductModelDetailDtoList();
        // A null or empty detail list saves the parent alone.
        if(!CollectionUtils.isEmpty(newProductModelDetailDtoList)){
            // Each DTO becomes a detail row linked to the parent saved above.
            for(NewProductModelDetailDto newProductModelDetailDto : newProductModelDetailDtoList){
                // 创建新的子表
                NewProductModelDetail newProductModelDetail = fromNewProductModelDetailDto(newProductModelDetailDto);
                // 添加主表的关联ID
                newProductModelDetail.setProductModel(newProductModel);
                // Creation stamps are set after mapping, so they replace whatever the mapper
                // copied from the DTO.
                newProductModelDetail.setCreateDate(new Date());
                newProductModelDetail.setCreateUser(BaseContextHandler.getUsername());

                // Saved through the detail service rather than a DAO, so that service's
                // saveOrUpdate performs the write.
                newProductModelDetailService.saveOrUpdate(newProductModelDetail);
            }
        }
    }

    /**
     * Looks for another parent with the same code and resistance type while skipping the record
     * with this id, so a record being edited does not count as its own duplicate.
     */
    @Override
    public NewProductModel findByCodeAndResistanceTypeAndIdNot(String code, String resistanceType, Integer id) {
        return newProductModelDao.findByCodeAndResistanceTypeAndIdNot(code,resistanceType,id);
    }

    private NewProductModelDetail fromNewProductModelDetailDto(NewProductModelDetailDto newProductModelDetailDto) {
        // ModelMapper builds a fresh entity from the DTO's matching properties.
        NewProductModelDetail map = modelMapper.map(newProductModelDetailDto, NewProductModelDetail.class);
        return map;
    }
}
