/*
 * Looks up document print records by name, mould and type.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.DocumentPrint;
import com.sw.mes.core.base.BaseDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface DocumentPrintDao extends BaseDao<DocumentPrint, Integer> {
    /**
     * All three columns must match exactly, and every matching row is returned.
     */
    @Query(value = "SELECT * FROM inspect_document_print WHERE document_name=?1 AND document_mould=?2 AND document_type=?3", nativeQuery = true)
    List<DocumentPrint> findByNameAndMouldAndType(String documentName, String documentMould, int type);

    /**
     * Same filter, but it returns only the ids and loads no entities.
     */
    @Query(value = "SELECT id FROM inspect_document_print WHERE document_name=?1 AND document_mould=?2 AND document_type=?3", nativeQuery = true)
    List<Integer> findIdsByNameAndMouldAndType(String documentName, String documentMould, Integer type);

    /**
     * A derived query on mould and type only; the name is not considered.
     */
    List<DocumentPrint> findByDocumentMouldAndDocumentType(String documentMould, int type);

    /**
     * Matches on the exact name alone, across all moulds and types.
     */
    List<DocumentPrint> findByDocumentName(String documentName);
}
