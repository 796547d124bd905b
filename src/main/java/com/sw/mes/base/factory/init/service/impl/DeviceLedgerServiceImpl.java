/*
 * Transactional Spring service for DeviceLedger entities that delegates CRUD, specification and
 * paged queries to DeviceLedgerDAO. Paged finders convert the RequestPage through PageUtils and
 * write the total row count back into it, and isRename reports whether a ledger name is already in
 * use.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.DeviceLedgerDAO;
import com.sw.mes.base.factory.init.entity.DeviceLedger;
import com.sw.mes.base.factory.init.service.DeviceLedgerService;
import com.sw.mes.base.factory.utils.PageUtils;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DeviceLedgerServiceImpl implements DeviceLedgerService {
    @Autowired
    private DeviceLedgerDAO deviceLedgerDAO;

    @Override
    public DeviceLedger get(Long id) {
        Optional<DeviceLedger> byId = deviceLedgerDAO.findById(id);
        // A missing id gives null, not an exception.
        return byId.orElse(null);
    }

    @Override
    public void saveOrUpdate(DeviceLedger deviceLedger) {
        deviceLedgerDAO.save(deviceLedger);
    }

    @Override
    public void delete(Long id) {
        deviceLedgerDAO.deleteById(id);
    }

    @Override
    public List<DeviceLedger> findAll(RequestPage page) {
        org.springframework.data.domain.Page<DeviceLedger> springDataPage = deviceLedgerDAO.findAll(PageUtils.createPageable(page));
        // The caller's RequestPage receives the total count; the returned list holds only the
        // current page.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<DeviceLedger> findAll(Specification<DeviceLedger> specification) {
        return deviceLedgerDAO.findAll(specification);
    }

    @Override
    public List<DeviceLedger> findByExample(Specification<DeviceLedger> specification, RequestPage page) {
        org.springframework.data.domain.Page<DeviceLedger> springDataPage = deviceLedgerDAO.findAll(specification, PageUtils.createPageable(page));
        // The total counts only rows matching the specification.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<DeviceLedger> findAll() {
        return deviceLedgerDAO.findAll();
    }

    @Override
    public boolean isRename(String name) {
        // The name check runs in the database; any returned row, even one, means the name is
        // taken, while a null or empty list means it is free.
        List<DeviceLedger> allByName =  deviceLedgerDAO.findAllByName(name);
        if (null != allByName && allByName.size() != 0 ){
            return true;
        }
        return false;
    }
}
