/*
 * Spring Data repository for Device rows in init_device, mostly native queries that keep only rows
 * whose del column is 0, plus lookups by code, category and a join that collects device codes for
 * a model type.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.Device;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface DeviceDAO extends JpaRepository<Device, Long>, JpaSpecificationExecutor<Device> {
    @Query(value = "select * from init_device where del=0", nativeQuery = true)
    List<Device> findAllAndDel();

    /**
     * Returns a single Device, so two live rows with the same name would make the call fail.
     */
    @Query(value = "select * from init_device where name=?1 and del=0", nativeQuery = true)
    Device findByName(String name);

    @Query(value = "SELECT id FROM init_device WHERE category=?1 AND del=0", nativeQuery = true)
    List<Long> findIdByCategory(String category);

    /**
     * Joins equipment to its factory model and device, and GROUP BY returns each non-null device
     * code once for the given type_key.
     */
    @Query(value = "select d.`code` from init_equipment e INNER JOIN factory_model m on e.model_id = m.id INNER JOIN init_device d ON d.id = e.device_id where m.type_key=?1 and d.`code` is not null group by d.`code`", nativeQuery = true)
    List<String> findSapCode(String typeKey);

    @Query(value = "select * from init_device where id in ?1", nativeQuery = true)
    List<Device> findByIdIn(List<Integer> ids);
    /**
     * Unlike findByDeviceCode below, this derived query applies no del filter.
     */
    Device findByCode(String code);

    @Query(value = "SELECT * FROM init_device WHERE code = ?1 AND del=0",nativeQuery = true)
    Device findByDeviceCode(String code);

}
