package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.DeviceLedger;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

/**
 * 设备台账服务
 */
public interface DeviceLedgerService {

    /** The ledger with this id, or null. */
    DeviceLedger get(Long id);

    void saveOrUpdate(DeviceLedger deviceLedger);

    void delete(Long id);

    /** One page of all ledgers; the total count is written into page. */
    List<DeviceLedger> findAll(RequestPage page);

    List<DeviceLedger> findAll(Specification<DeviceLedger> specification);

    /** One page of the matching ledgers; the total count is written into page. */
    List<DeviceLedger> findByExample(Specification<DeviceLedger> specification, RequestPage page);

    List<DeviceLedger> findAll();

    /** Whether a ledger with exactly this name exists. */
    boolean isRename(String name);
}
