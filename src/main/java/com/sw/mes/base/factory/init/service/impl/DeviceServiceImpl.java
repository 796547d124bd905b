/*
 * Transactional Spring service for Device entities that extends BaseServiceImpl yet answers each
 * of its methods through its own injected DeviceDAO. Paged finders convert the RequestPage via
 * PageUtils and store the total count back in it; the rest pass their arguments to DAO lookups by
 * name, code, device code, category and type key.
 */
package com.sw.mes.base.factory.init.service.impl;

import com.sw.mes.base.factory.init.dao.DeviceDAO;
import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.base.factory.init.service.DeviceService;
import com.sw.mes.base.factory.utils.PageUtils;
import com.sw.mes.core.base.BaseServiceImpl;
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
public class DeviceServiceImpl extends BaseServiceImpl<Device> implements DeviceService {
    @Autowired
    private DeviceDAO deviceDAO;
    @Autowired
    private DeviceService deviceDervice;

    @Override
    public Device get(Long id) {
        Optional<Device> byId = deviceDAO.findById(id);
        // A missing id gives null rather than an exception.
        return byId.orElse(null);
    }

    @Override
    public void saveOrUpdate(Device device) {
        deviceDAO.save(device);
    }

    @Override
    public void delete(Long id) {
        deviceDAO.deleteById(id);
    }

    @Override
    public List<Device> findAll(RequestPage page) {
        org.springframework.data.domain.Page<Device> springDataPage = deviceDAO.findAll(PageUtils.createPageable(page));
        // The total goes into the caller's RequestPage; only the current page's rows are returned.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Device> findAll(Specification<Device> specification) {
        return deviceDAO.findAll(specification);
    }

    @Override
    public List<Device> findByExample(Specification<Device> specification, RequestPage page) {
        org.springframework.data.domain.Page<Device> springDataPage = deviceDAO.findAll(specification, PageUtils.createPageable(page));
        // The total here counts only rows matching the specification.
        page.setTotal(springDataPage.getTotalElements());
        return springDataPage.getContent();
    }

    @Override
    public List<Device> findAll() {
        return deviceDAO.findAll();
    }

    @Override
    public boolean isRename(String name) {
        // Unlike a single query by name, this loads every row findAllAndDel returns and compares
        // names in memory, so the cost grows with the number of rows.
        List<Device> devices= deviceDAO.findAllAndDel();
        for (Device d : devices) {
            // The comparison is exact and case-sensitive via String.equals, so "Pump" and "pump"
            // count as different names; the first match ends the loop.
            if (d.getName().equals(name)){
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Device> findAllAndDel() {
        return deviceDAO.findAllAndDel();
    }

    @Override
    public Device findByName(String name) {
        return deviceDAO.findByName(name);
    }

	@Override
	public List<Long> findIdByCategory(String category) {
		// Returns the DAO's list of ids for the category unchanged.
		return deviceDAO.findIdByCategory(category);
	}

	@Override
	public List<String> findSapCode(String typeKey) {
		return deviceDAO.findSapCode(typeKey);
	}

	@Override
	public Device findByCode(String encode) {
		return deviceDAO.findByCode(encode);
	}

    @Override
    public Device findByDeviceCode(String code) {
        return deviceDAO.findByDeviceCode(code);
    }


}
