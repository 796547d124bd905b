package com.sw.mes.base.factory.init.service;

import com.sw.mes.base.factory.init.entity.Device;
import com.sw.mes.core.base.BaseService;
import com.sw.mes.core.utils.RequestPage;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

/**
 * 设备类型服务
 */
public interface DeviceService extends BaseService<Device> {

    /** The device type with this id, or null. */
    Device get(Long id);

    void saveOrUpdate(Device device);

    void delete(Long id);

    /** One page of all device types; the total count is written into page. */
    List<Device> findAll(RequestPage page);

    List<Device> findAll(Specification<Device> specification);

    /** One page of the matching device types; the total count is written into page. */
    List<Device> findByExample(Specification<Device> specification, RequestPage page);

    List<Device> findAll();

    /** Whether a device type that is not deleted has exactly this name. */
    boolean isRename(String name);

    /** The device types that are not deleted. */
    List<Device> findAllAndDel();

    Device findByName(String name);

    List<Long> findIdByCategory(String category);

    List<String> findSapCode(String typeKey);

    Device findByCode(String encode);

    /** The device type with this code that is not deleted. */
    Device findByDeviceCode(String code);
}
