package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.dto.SortingConfigDto;
import com.sw.mes.base.factory.init.dto.SortingConfigInfoDto;
import com.sw.mes.base.factory.init.dto.SortingConfigOrderInfoDto;
import com.sw.mes.base.factory.init.entity.SortingConfig;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Pageable;

/**
 * 分选口配置服务
 */
public interface SortingConfigService extends BaseService<SortingConfig> {

    /** 订单设备视角：one page of orders with their devices and sorting ports. */
    ResponsePage<List<SortingConfigInfoDto>> getSortingConfigInfos(String aufnr, Pageable pageable);

    /** 分选口配置视角：the configurations that are not deleted. */
    List<SortingConfigOrderInfoDto> getSortingConfigOrderInfos();

    /** Every configuration, deleted or not, by sorting port. */
    Map<String, SortingConfigOrderInfoDto> getSortingConfigOrderInfoMap();

    /** Sends the configuration to MCS (only under the prod profile). */
    Result sendData(SortingConfig sortingConfig);

    /** One configuration for each of the comma-separated sorting ports of the DTO. */
    void batchCreate(SortingConfigDto sortingConfigDto);
}
