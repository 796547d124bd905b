package com.sw.mes.core.api.system;

import com.sw.mes.core.dto.store.WarehouseInventoryBo;
import com.sw.mes.core.dto.store.WarehouseMaterialBo;
import com.sw.mes.core.response.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of the store (线边仓) service, at the base URL store.url. The real paths of that
 * service are not known here; these plain REST paths are the ones the stand-in in stubs/services
 * serves.
 */
@FeignClient(name = "store", contextId = "storeFeignClients", url = "${store.url}")
public interface StoreFeignClients {

    /**
     * 同步物料主数据到线边仓。
     */
    @PostMapping("/api/store/material/sync")
    Result syncMaterial(@RequestBody List<WarehouseMaterialBo> warehouseMaterialBos);

    /**
     * 按批次号查询库存（任一仓库）；data is null and message tells why when none is found.
     */
    @GetMapping("/api/store/inventory/findByBatchNo")
    Result<WarehouseInventoryBo> findByBatchNo(@RequestParam("batchNo") String batchNo);

    /**
     * 按批次号查询指定仓库编码下的库存；data is null and message tells why when none is found.
     */
    @GetMapping("/api/store/inventory/getByBatchNoAndWarehouseCode")
    Result<WarehouseInventoryBo> getByBatchNoAndWarehouseCode(@RequestParam("batchNo") String batchNo,
                                                             @RequestParam("warehouseCode") String warehouseCode);
}
