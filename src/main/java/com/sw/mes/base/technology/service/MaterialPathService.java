/*
 * Service contract for MaterialPath records, with four kinds of operation. Paged and unpaged
 * searches return MaterialPathVo views from the same MaterialPathSeach criteria. Single records
 * are looked up by material model id together with an order type or an order code. A validation
 * step throws BusinessException before a MaterialPathDto is saved.
 */
package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.dto.MaterialPathDto;
import com.sw.mes.base.technology.dto.MaterialPathSeach;
import com.sw.mes.base.technology.dto.MaterialPathVo;
import com.sw.mes.base.technology.entity.MaterialPath;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.exception.BusinessException;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 物料流转卡 接口
 */
public interface MaterialPathService extends BaseService<MaterialPath> {

    /**
     * Takes the same criteria as listByPathSeach, but returns a single Page, which also carries
     * the total count.
     */
    Page<MaterialPathVo> listByPage(@NotNull MaterialPathSeach search, @NotNull Pageable pageable);

    List<MaterialPathVo> listByPathSeach(@NotNull MaterialPathSeach search);

    /**
     * 根据订单类型和物料型号主键查询物料流转卡
     */
    MaterialPath getMaterialPath(@NotNull Integer orderType, @NotNull Integer materialModelId);

    /**
     * 根据订单号和物料型号主键查询物料流转卡
     */
    MaterialPath getMaterialPath(@NotNull String code, @NotNull Integer materialModelId);

    /**
     * 保存物料卡之前验证
     */
    void valid(@NotNull MaterialPathDto dto) throws BusinessException;

    MaterialPath findOneByOrderTypeAndMaterialModelId(Integer orderType, Integer materialModelId);

}
