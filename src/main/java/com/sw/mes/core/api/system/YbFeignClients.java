package com.sw.mes.core.api.system;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.core.dto.ButtonClickDto;
import com.sw.mes.core.dto.LongCrystalDto1;
import com.sw.mes.core.dto.ProductionPaintingLineDetailDto1;
import com.sw.mes.core.response.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of the YB (real-time production / scheduling) service, at the base URL yb.url.
 * The real paths of that service are not known here; these plain REST paths are the ones the
 * stand-in in stubs/services serves.
 */
@FeignClient(name = "yb", contextId = "ybFeignClients", url = "${yb.url}")
public interface YbFeignClients {

    /**
     * 查询设备当前生产的产品信息。data is a JSON object holding productType and a capacityInfo
     * object (conductionType, specification, dopant), or null when the service has none; its
     * string form is JSON text.
     */
    @GetMapping("/api/yb/machineCapacity/query")
    Result<JSONObject> query(@RequestParam("equipmentCode") String equipmentCode);

    /**
     * 通知排程更新设备产能 (the id of the changed machine capacity); code 200 means done.
     */
    @PostMapping("/api/yb/machineCapacity/update")
    Result updateMachineCapacity(@RequestParam("id") Integer id);

    /**
     * 向实时系统发送按钮操作（开始待机/结束待机）。
     */
    @PostMapping("/api/yb/buttonClick")
    Result buttonClick(@RequestBody ButtonClickDto buttonClickDto);

    /**
     * 按加工单号（no）批量查询拉棒明细。
     */
    @PostMapping("/api/yb/paintingLineDetail/listByNos")
    Result<List<ProductionPaintingLineDetailDto1>> getPaintingLineDetail(@RequestBody List<String> codes);

    /**
     * 按长晶ID批量查询长晶数据。
     */
    @PostMapping("/api/yb/longCrystal/listByIds")
    Result<List<LongCrystalDto1>> getAllCrystalDataById(@RequestBody List<Integer> ids);
}
