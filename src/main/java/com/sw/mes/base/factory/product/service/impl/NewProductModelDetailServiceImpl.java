/*
 * Stores and queries NewProductModelDetail rows linked to a parent NewProductModel. save maps the
 * incoming DTOs through fromNewProductModelDetailListDto, which also clears the parent's existing
 * details when a DTO names a model. It then stamps each mapped row with the parent, the creation
 * time and the current user before saving it. The delete inside the mapping step therefore runs
 * before any new row is written, and all of it shares one transaction.
 */
package com.sw.mes.base.factory.product.service.impl;

import com.sw.mes.base.factory.product.dao.NewProductModelDetailDao;
import com.sw.mes.base.factory.product.dto.NewProductModelDetailDto;
import com.sw.mes.base.factory.product.entity.NewProductModel;
import com.sw.mes.base.factory.product.entity.NewProductModelDetail;
import com.sw.mes.base.factory.product.service.NewProductModelDetailService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional
public class NewProductModelDetailServiceImpl extends BaseServiceImpl<NewProductModelDetail> implements NewProductModelDetailService {
    NewProductModelDetailDao newProductModelDetailDao;
    @Autowired
    private ModelMapper modelMapper;


    @Autowired
    public void setDao(NewProductModelDetailDao newProductModelDetailDao){
        this.newProductModelDetailDao = newProductModelDetailDao;
        super.setBaseDao(newProductModelDetailDao);
    }


    @Override
    public List<NewProductModelDetail> findByProductModelId(Integer id) {
        return newProductModelDetailDao.findByProductModelId(id);
    }

    @Override
    public NewProductModelDetail findByCode(String code) {
        return newProductModelDetailDao.findByCode(code);
    }

    @Override
    public void deleteBatch(List<NewProductModelDetail> newProductModelDetailList) {
        newProductModelDetailDao.deleteInBatch(newProductModelDetailList);
    }

    @Override
    public void deleteByProductModelId(Integer id) {
        newProductModelDetailDao.deleteByProductModelId(id);
    }

    @Override
    public void save(List<NewProductModelDetailDto> newProductModelDetailDtoList, NewProductModel newProductModelDb) {
        // A null or empty list leaves the existing details untouched, because the delete happens
        // only inside the mapping step.
        if(!CollectionUtils.isEmpty(newProductModelDetailDtoList)){
            // Reads the parent's id here, so newProductModelDb must not be null.
            List<NewProductModelDetail> productModelDetailList = fromNewProductModelDetailListDto(newProductModelDetailDtoList, newProductModelDb.getId());
            for(NewProductModelDetail newProductModelDetail : productModelDetailList){
                // Replaces any parent the mapper set, so every row points at newProductModelDb.
                newProductModelDetail.setProductModel(newProductModelDb);
                // Creation time and user are set after mapping, so they replace whatever the
                // mapper copied from the DTO.
                newProductModelDetail.setCreateDate(new Date());
                newProductModelDetail.setCreateUser(BaseContextHandler.getUsername());

                // Each row is written on its own through the base class's saveOrUpdate, in input
                // order.
                super.saveOrUpdate(newProductModelDetail);
            }
        }
    }

    /**
     * Maps each DTO to a new entity. If a DTO carries a productModelId, all details of the parent
     * given as id are deleted first. The delete uses id, not the DTO's own productModelId, and
     * repeats for each such DTO, so three DTOs with ids trigger three deletes of the same parent's
     * rows.
     */
    private List<NewProductModelDetail> fromNewProductModelDetailListDto(List<NewProductModelDetailDto> newProductModelDetailDtoList, Integer id) {
        ArrayList<NewProductModelDetail> newProductModelArrayList = new ArrayList<NewProductModelDetail>();
        for(NewProductModelDetailDto newProductModelDetailDto : newProductModelDetailDtoList){
            // 针对修改哪一套方案
            if(null != newProductModelDetailDto.getProductModelId()){
                // 先删除子表对应的
                newProductModelDetailDao.deleteByProductModelId(id);

            }
            // 创建新的子表
            NewProductModelDetail map = modelMapper.map(newProductModelDetailDto, NewProductModelDetail.class);
            // Output order follows input order, so rows are saved in the order the DTOs arrived.
            newProductModelArrayList.add(map);

        }
        return newProductModelArrayList;
    }
}
