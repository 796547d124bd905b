/*
 * Spring Data repository for init_machine_capacity_info batch rows, looked up by their descriptive
 * fields or by use in capacity records.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.MachineCapacityInfo;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface MachineCapacityInfoDao extends BaseDao<MachineCapacityInfo,Integer> {


    /**
     * 按导电类型、规格、产品类型和掺杂剂查询批号信息
     * @param conductionType
     * @param specification
     * @param productRank
     * @param dopant
     * @return
     */
    MachineCapacityInfo findByConductionTypeAndSpecificationAndProductTypeAndDopant(String conductionType, String specification, String productRank, String dopant);

    /**
     * DISTINCT over the inner joins returns each info row once, and only info rows that some
     * capacity row with existing equipment points to.
     */
    @Query(value = " SELECT DISTINCT imci.* FROM init_equipment ie JOIN   init_machine_capacity imc on ie.id = imc.equipment_id JOIN init_machine_capacity_info imci ON imc.capacity_info_id = imci.id ",nativeQuery = true)
    List<MachineCapacityInfo> getAllUseData();

    /**
     *  批号信息
     * @param conductionType
     * @param specification
     * @param dopant
     * @return
     */
    MachineCapacityInfo findByConductionTypeAndSpecificationAndDopant(String  conductionType, String specification, String dopant);

    /**
     * Adds simple_name to the conduction type, specification and dopant match. A null argument
     * matches no row, since "= NULL" is never true.
     */
    @Query(value = "SELECT * FROM init_machine_capacity_info WHERE conduction_type = ?1 AND specification = ?2 AND dopant = ?3 AND simple_name = ?4 ",nativeQuery = true)
    MachineCapacityInfo findInfoJk(String conductionType,String specification,String dopant,String simple_name);

}
