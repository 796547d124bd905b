/*
 * Spring Data repository for DeviceLedger entities keyed by Long, with specification queries and a
 * lookup by name.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.DeviceLedger;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DeviceLedgerDAO extends JpaRepository<DeviceLedger, Long>, JpaSpecificationExecutor<DeviceLedger> {

    /**
     * Derived equality on name that returns every matching ledger row.
     */
    List<DeviceLedger> findAllByName(String name);

}
