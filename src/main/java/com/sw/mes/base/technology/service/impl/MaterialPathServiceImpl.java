/*
 * Queries and checks the links that tie a material model and an order type to a process path. The
 * two list methods turn each text filter into a contains pattern before the DAO query, one paged
 * and one not. The lookups find the single link for an order type and material model, starting
 * from either the model id or the model code. valid throws when another link already exists for
 * the same pair, or when the chosen path is missing or disabled.
 */
package com.sw.mes.base.technology.service.impl;

import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.technology.dao.MaterialPathDao;
import com.sw.mes.base.technology.dto.MaterialPathDto;
import com.sw.mes.base.technology.dto.MaterialPathSeach;
import com.sw.mes.base.technology.dto.MaterialPathVo;
import com.sw.mes.base.technology.entity.MaterialPath;
import com.sw.mes.base.technology.entity.Path;
import com.sw.mes.base.technology.service.MaterialPathService;
import com.sw.mes.base.technology.service.PathService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.enums.EnumValuesFactory;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.utils.StringUtils;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class MaterialPathServiceImpl extends BaseServiceImpl<MaterialPath> implements MaterialPathService {
    private MaterialPathDao materialPathDao;
    @Autowired
    private PathService pathService;
    @Autowired
    private MaterialModelService materialModelService;

    @Autowired
    public void setDao(MaterialPathDao dao) {
        super.setBaseDao(dao);
        this.materialPathDao = dao;
    }

    @Override
    public Page<MaterialPathVo> listByPage(@NotNull MaterialPathSeach materialPathSeach, @NotNull Pageable iPage) {
        // Each non-empty text filter is wrapped in % on both sides, so code A1 becomes %A1% and
        // matches any value containing it. An empty or null filter is passed down as null, while
        // order type and status pass unchanged.
        return materialPathDao.listByPage(
                materialPathSeach.getOrderType(),
                StringUtils.isNotEmpty(materialPathSeach.getMaterialModelCode()) ? "%" + materialPathSeach.getMaterialModelCode() + "%" : null ,
                StringUtils.isNotEmpty(materialPathSeach.getMaterialModelName()) ? "%" + materialPathSeach.getMaterialModelName() + "%" : null ,
                StringUtils.isNotEmpty(materialPathSeach.getPathName()) ? "%" + materialPathSeach.getPathName() + "%" : null ,
                StringUtils.isNotEmpty(materialPathSeach.getPathCode()) ? "%" + materialPathSeach.getPathCode() + "%" : null ,
                materialPathSeach.getStatus(),
                iPage);
    }

    @Override
    public List<MaterialPathVo> listByPathSeach(@NotNull MaterialPathSeach materialPathSeach) {
        // Uses the same filter handling as listByPage but returns every match without paging.
        return materialPathDao.listByPathSeach(
                materialPathSeach.getOrderType(),
                StringUtils.isNotEmpty(materialPathSeach.getMaterialModelCode()) ? "%" + materialPathSeach.getMaterialModelCode() + "%" : null ,
                StringUtils.isNotEmpty(materialPathSeach.getMaterialModelName()) ? "%" + materialPathSeach.getMaterialModelName() + "%" : null ,
                StringUtils.isNotEmpty(materialPathSeach.getPathName()) ? "%" + materialPathSeach.getPathName() + "%" : null ,
                StringUtils.isNotEmpty(materialPathSeach.getPathCode()) ? "%" + materialPathSeach.getPathCode() + "%" : null ,
                materialPathSeach.getStatus());
    }

    @Override
    public MaterialPath getMaterialPath(@NotNull Integer orderType, @NotNull Integer materialModelId) {
        return materialPathDao.findOneByOrderTypeAndMaterialModelId(orderType, materialModelId);
    }

    @Override
    public MaterialPath getMaterialPath(@NotNull String materialModelCode, @NotNull Integer orderType) {
        // Only models not marked deleted count, and if several share the code, the first in the
        // returned list is used.
        List<MaterialModel> materialModels = materialModelService.findByCodeAndDeleted(materialModelCode, false);
        // No match makes Spring's Assert throw IllegalArgumentException, with a message naming the
        // code.
        Assert.isTrue(materialModels.size() > 0, "【" + materialModelCode + "】物料编号不存在");
        // Delegates to the id-based overload, whose parameters come in the other order, order type
        // first.
        return getMaterialPath(orderType, materialModels.get(0).getId());
    }

    @Override
    public void valid(@NotNull MaterialPathDto materialPathDto) throws BusinessException {
        MaterialPath materialPath;
        // When editing, the record's own id is excluded so it does not count as a duplicate of
        // itself. A new record is checked against every link for the same order type and model.
        if (materialPathDto.getId() != null) {
            materialPath = materialPathDao.findOneByOrderTypeAndMaterialModelIdAndIdNot(materialPathDto.getOrderType(), materialPathDto.getMaterialModelId(), materialPathDto.getId());
        } else {
            materialPath = materialPathDao.findOneByOrderTypeAndMaterialModelId(materialPathDto.getOrderType(), materialPathDto.getMaterialModelId());
        }
        // Any other link found makes this throw IllegalArgumentException, with a message carrying
        // the order type's text from EnumValuesFactory.
        Assert.isNull(materialPath, "该产品的【" + EnumValuesFactory.PlanProcessingOrderOrderType.getText(materialPathDto.getOrderType()) + "】工单类型已经关联过工艺路径了");

        // The path must still exist and be enabled. A missing path throws IllegalArgumentException
        // and a disabled one throws IllegalStateException.
        Path path = pathService.get(materialPathDto.getPathId());
        Assert.notNull(path, "该工艺路径，已不存在");
        Assert.state(path.getEnable(), "该工艺路径已禁用，不允许关联");

    }

    @Override
    public MaterialPath findOneByOrderTypeAndMaterialModelId(Integer orderType, Integer materialModelId) {
        return materialPathDao.findOneByOrderTypeAndMaterialModelId(orderType, materialModelId);
    }
}
