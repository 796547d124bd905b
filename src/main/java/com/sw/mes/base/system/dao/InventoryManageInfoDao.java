package com.sw.mes.base.system.dao;

import com.sw.mes.base.system.entity.InventoryManageInfo;
import com.sw.mes.core.base.BaseDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.Query;

/**
 * <p>
 * 库存管理信息 Dao
 * </p>
 */
public interface InventoryManageInfoDao extends BaseDao<InventoryManageInfo, Long> {

    /**
     * 根据轮号获取当前轮号的加工方和规格
     * @param roundSn
     * @param crystalType
     * @return
     */
    @Query(value = "SELECT * FROM inventory_manage_info WHERE round_sn = ?1 AND crystal_type = ?2 ORDER BY id DESC LIMIT 1",
            nativeQuery = true)
    InventoryManageInfo findOneByRoundSnAndCrystalTypeOrderByIdDesc(String roundSn,Integer crystalType);

    /**
     * 获取检验数据入库的初始画线画标数据
     *
     * @param createTime
     * @return
     */
    @Query(value = "SELECT zdi.section_no AS 'sectionNo',zdi.product_type_second AS 'specs',dopant AS 'dopant',actual_length AS 'length',product_level AS productLevel,imi.create_time AS createTime,'MES系统' AS userCreate " +
            "FROM " +
            "(SELECT * FROM inventory_manage_info WHERE create_time < ?1 and crystal_type = 0) imi " +
            "LEFT JOIN yb_inspect_data zdi ON imi.round_sn = zdi.section_no " +
            "WHERE zdi.section_type = '非标棒' AND zdi.grade_type = '正常' AND zdi.plan_specs = zdi.product_type_second",
            nativeQuery = true)
    List<Map<String, Object>> getLineScribeMarkData(Date createTime);



    /**
     * 获取检验数据入库的初始画线画标数据
     *
     * @param createTime
     * @return
     */
    @Query(value = "SELECT zdi.fb_section_no AS 'sectionNo',zdi.specification AS 'specs',dopant AS 'dopant',length AS 'length',product_level AS productLevel,imi.create_time AS createTime,'MES系统' AS userCreate " +
            "FROM " +
            "(SELECT * FROM inventory_manage_info WHERE create_time < ?1 and crystal_type = 1) imi " +
            "LEFT JOIN zhxx_operate_check_out_data zdi ON imi.round_sn = zdi.fb_section_no " +
            "WHERE zdi.section_type = '非标棒'",
            nativeQuery = true)
    List<Map<String, Object>> getLineScribeMarkDataFb(Date createTime);
}
