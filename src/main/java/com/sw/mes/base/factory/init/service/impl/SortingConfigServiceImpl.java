/*
 * Manages sorting-port configurations. The paged and full queries turn DAO row maps into DTOs
 * through a fastjson round trip, and batchCreate splits a comma-separated port list into one saved
 * SortingConfig per port. Each saved config is then mapped to a LineSortingDto and posted as a
 * one-element JSON array to the MCS line-sorting saveAll path, but only when the active profile is
 * exactly "prod". The MCS reply body is parsed as JSON and returned as a string inside a success
 * Result.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.factory.init.dao.SortingConfigDao;
import com.sw.mes.base.factory.init.dto.LineSortingDto;
import com.sw.mes.base.factory.init.dto.SortingConfigDto;
import com.sw.mes.base.factory.init.dto.SortingConfigInfoDto;
import com.sw.mes.base.factory.init.dto.SortingConfigOrderInfoDto;
import com.sw.mes.base.factory.init.entity.SortingConfig;
import com.sw.mes.base.factory.init.service.SortingConfigService;
import com.sw.mes.core.annotation.ServiceLogs;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.response.ResponsePage;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;
import com.sw.mes.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Service
@Transactional
public class SortingConfigServiceImpl extends BaseServiceImpl<SortingConfig> implements SortingConfigService {

    @Autowired
    RestTemplate restTemplate;
    /**
     * lineSorting begins with "/" and is appended directly, so this base URL is used without a
     * trailing slash.
     */
    @Value("${spring.mcsServiceUrl}")
    private String mcsServiceUrl;
    /**
     * sendData compares this value exactly with "prod".
     */
    @Value("${spring.profiles.active}")
    private String active;

    private final String lineSorting = "/MCS_SERVER_DATA/MK/WMS/LineSortingConf/saveAll";


    SortingConfigDao dao;

    @Autowired
    public void setDao(SortingConfigDao dao) {
        //同时设置基类的dao
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Autowired
    private ModelMapper modelMapper;

    @Override
    public ResponsePage<List<SortingConfigInfoDto>> getSortingConfigInfos(String aufnr, Pageable pageable) {
        Page<Map<String, Object>> page = dao.getSortingConfigInfos(aufnr, pageable);
        List<SortingConfigInfoDto> sortingConfigInfoDtos = JSON.parseArray(JSON.toJSONString(page.getContent()), SortingConfigInfoDto.class);
        return new ResponsePage(sortingConfigInfoDtos, page.getTotalElements());
    }

    @Override
    public List<SortingConfigOrderInfoDto> getSortingConfigOrderInfos() {
        // Passes false to the DAO query; getSortingConfigOrderInfoMap passes null to the same
        // query.
        List<Map<String, Object>> list = dao.getSortingConfigOrderInfos(false);
        return JSON.parseArray(JSON.toJSONString(list), SortingConfigOrderInfoDto.class);
    }

    /**
     * 查询全部配置订单信息，按分选口建立映射
     * @return
     */
    @Override
    public Map<String, SortingConfigOrderInfoDto> getSortingConfigOrderInfoMap() {
        List<Map<String, Object>> list = dao.getSortingConfigOrderInfos(null);
        List<SortingConfigOrderInfoDto> sortingConfigOrderInfoDtos = JSON.parseArray(JSON.toJSONString(list), SortingConfigOrderInfoDto.class);
        Map<String, SortingConfigOrderInfoDto> sortingConfigOrderInfoMap = new HashMap<>();
        for (SortingConfigOrderInfoDto sortingConfigOrderInfo : sortingConfigOrderInfoDtos) {
            // Keyed by sortingPort; when two rows share a port, the later row in query order
            // replaces the earlier one.
            sortingConfigOrderInfoMap.put(sortingConfigOrderInfo.getSortingPort(),sortingConfigOrderInfo);
        }
        return sortingConfigOrderInfoMap;
    }

    /**
     * 分选口配置数据下发到mcs
     *
     * @return
     */
    @Override
    @ServiceLogs(description = "分选口配置数据下发")
    public Result sendData(SortingConfig sortingConfig) {
        // 非生产环境不下发数据
        if (!active.equals("prod")) {
            // The check is an exact string match, so a multi-profile value such as "prod,dev" also
            // counts as non-production.
            return ResultGenerator.fail("非生产环境不下发数据");
        }

        List<LineSortingDto> list = new ArrayList<>();
        // ModelMapper copies matching properties; the list always holds this one element, but MCS
        // receives it as an array.
        LineSortingDto lineSortingDto = modelMapper.map(sortingConfig, LineSortingDto.class);
        list.add(lineSortingDto);
        JSONObject jsonObject = sendToMcs(list);
        // Any reply body returned with a non-error status becomes a success here; error statuses
        // make RestTemplate throw instead.
        return ResultGenerator.success(jsonObject.toJSONString());
    }

    /**
     * 分选口配置
     * @param sortingConfigDto
     */
    @Override
    public void batchCreate(SortingConfigDto sortingConfigDto) {
        if(StringUtils.isNotBlank(sortingConfigDto.getSortingPort())){
            // Ports are split on commas and blank parts are skipped, so "P1,,P2" yields two
            // configs, P1 and P2, both mapped from the same DTO with status true.
            String[] split = sortingConfigDto.getSortingPort().split(",");
            List<SortingConfig> saveList = new ArrayList<>();
            // One timestamp and one username are shared by every row of the batch.
            Date date = new Date();
            String username = BaseContextHandler.getUsername();
            for (String sortPort : split) {
                if(StringUtils.isNotBlank(sortPort)){
                    SortingConfig sortingConfig = modelMapper.map(sortingConfigDto,SortingConfig.class);
                    sortingConfig.setSortingPort(sortPort);
                    sortingConfig.setCreateTime(date);
                    sortingConfig.setCreateUserName(username);
                    sortingConfig.setStatus(true);
                    saveList.add(sortingConfig);
                }
            }
            // Nothing is saved or sent when every part is blank. In a non-prod profile, each
            // sendData call returns a fail result without contacting MCS.
            if(saveList.size() != 0){
                this.saveAll(saveList);
                // Each new port's configuration is sent on to MCS, as create and update do.
                saveList.forEach(this::sendData);
            }
        }
    }

    private JSONObject sendToMcs(List<LineSortingDto> list) {
        // The whole list is sent as one JSON array body, with a token header and a JSON content
        // type.
        String data = JSON.toJSONString(list);
        HttpHeaders headers = new HttpHeaders();
        headers.add("token", "YOUR_MCS_TOKEN");
        headers.add("Content-Type", "application/json");
        HttpEntity<String> httpEntity = new HttpEntity<>(data, headers);

        ((SimpleClientHttpRequestFactory) restTemplate.getRequestFactory()).setReadTimeout(60000);
        // Just before this call, the read timeout on the template's request factory is set to
        // 60000 ms (60 s). The cast requires that factory to be a SimpleClientHttpRequestFactory,
        // and the new timeout stays on it for later requests through the same template.
        ResponseEntity<String> exchange = restTemplate.exchange(mcsServiceUrl + lineSorting, HttpMethod.POST, httpEntity, String.class);
        String body = exchange.getBody();
        // The body must parse as a JSON object; sendData serializes it back to a string for its
        // Result.
        JSONObject jsonObject = JSONObject.parseObject(body);
        return jsonObject;
    }
}
