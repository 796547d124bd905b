/*
 * Extends BaseService for DocumentPrint with lookups over name, mould and type. The full triple or
 * the mould alone gives a single result, and the name alone gives a list.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.DocumentPrint;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface DocumentPrintService extends BaseService<DocumentPrint> {

    DocumentPrint findByNameAndMouldAndType(String name, String mould, int type);

    /**
     * 根据单据编码查询模板类型
     * @param name
     * @return
     */
    List<DocumentPrint> findByDocumentName(String name);

    /**
     * 根据单据模板查询模板类型
     * @param mould
     * @return
     */
    DocumentPrint findByDocumentMould(String mould);

    /**
     * Unlike the lookup above, this one takes a boxed Integer type, so null may be passed, and it
     * returns ids rather than entities.
     */
    List<Integer> findIdsByNameAndMouldAndType(String name, String mould, Integer type);

}
