/*
 * Turns a product assembly rule into a config DTO and publishes it as a Spring application event,
 * so listeners of that event carry out the delivery. The publishing method is the entry point. The
 * conversion method copies rule fields into the DTO, converting only the shortest length.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import cn.hutool.core.convert.Convert;

import com.sw.mes.base.factory.inspect.dto.ProductAssemblyConfigDto;
import com.sw.mes.base.factory.inspect.entity.ProductAssemblyRule;
import com.sw.mes.base.factory.inspect.event.ProductAssemblyConfigEvent;
import com.sw.mes.base.factory.inspect.service.ProductAssemblyConfigService;
import com.sw.mes.core.annotation.ServiceLogs;

import java.util.Collections;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class ProductAssemblyConfigServiceImpl implements ProductAssemblyConfigService {
    private static final Logger log = LoggerFactory.getLogger(ProductAssemblyConfigServiceImpl.class);
    @Autowired
    ModelMapper modelMapper;

    @Autowired
    private ApplicationContext applicationContext;


    @Override
    @ServiceLogs(description = "方棒打托配置下发FLSservice")
    public void issueProductAssemblyConfig(ProductAssemblyRule productAssemblyRule) {
        // Any exception while building the DTO or publishing the event is logged and rethrown
        // to the caller.
        try {
            log.info("方棒打托配置下发事件");
            // The event always wraps a one-element list, so listeners receive a list even though a
            // single rule is issued.
            applicationContext.publishEvent(new ProductAssemblyConfigEvent(Collections.singletonList(productAssemblyConfigDto(productAssemblyRule))));
        } catch (Exception ex) {
            log.error("方棒打托配置下发失败", ex);
            // Rethrowing after logging keeps the failure visible to the caller rather than
            // swallowing it.
            throw ex;
        }
    }

    /**
     * Copies fields one by one. A null rule argument would fail on the first getter.
     */
    public ProductAssemblyConfigDto productAssemblyConfigDto(ProductAssemblyRule dto) {
        ProductAssemblyConfigDto productAssemblyConfigDto = new ProductAssemblyConfigDto();
        productAssemblyConfigDto.setId(dto.getId());
        productAssemblyConfigDto.setIssuePoint(dto.getIssuePoint());
        productAssemblyConfigDto.setStation(dto.getStation());
        productAssemblyConfigDto.setTornieNum(dto.getTornieNum());
        productAssemblyConfigDto.setConductiveType(dto.getConductiveType());
        productAssemblyConfigDto.setSpecs(dto.getSpecs());
        productAssemblyConfigDto.setProductType(dto.getProductType());
        productAssemblyConfigDto.setProductGrade(dto.getProductGrade());
        productAssemblyConfigDto.setExperGrade(dto.getExperGrade());
        productAssemblyConfigDto.setSticksCount(dto.getSticksCount());
        productAssemblyConfigDto.setLength(dto.getLength());
        productAssemblyConfigDto.setInputType(dto.getInputType());
        productAssemblyConfigDto.setRatio(dto.getRatio());
        // Shortest length is the one field converted, to a string through hutool's Convert.toStr
        // with "" as the default, so 1200 becomes "1200" and null becomes "".
        productAssemblyConfigDto.setShortestLength(Convert.toStr(dto.getShortestLength(), ""));
        return productAssemblyConfigDto;
    }


}
