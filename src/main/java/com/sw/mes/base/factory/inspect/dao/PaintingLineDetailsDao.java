/*
 * Holds the length bands of each painting line. The length query returns bands whose min_length
 * and max_length enclose a crystal length inclusively, so 1500 matches a band from 1000 to 1500.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.PaintingLineDetails;
import com.sw.mes.core.base.BaseDao;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface PaintingLineDetailsDao extends BaseDao<PaintingLineDetails, Integer> {
    /**
     * Clearing the persistence context after the bulk delete stops already loaded details from
     * being read back stale. Spring Data requires this modifying query to run inside a
     * transaction.
     */
    @Modifying(clearAutomatically = true)
    @Query(value = "DELETE FROM inspect_painting_line_details WHERE line_id=?1", nativeQuery = true)
    void deleteBylineId(Integer id);

    /**
     * Returns every detail row of a line, in no stated order.
     */
    List<PaintingLineDetails> findByLineId(Integer id);

    /**
     * 根据拉晶长度查询划线长度
     * @param lineId
     * @param crystalLength
     * @return
     */
    @Query(value = "SELECT * FROM `inspect_painting_line_details` WHERE line_id = ?1 and  ?2 >= min_length and ?2 <= max_length",nativeQuery = true)
    List<PaintingLineDetails> findLengthByLineIdAndCrystalLength(Integer lineId, BigDecimal crystalLength);

}
