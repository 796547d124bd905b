/*
 * Transactional Spring service for DocumentPrint records that passes queries by name, mould and
 * type to its DAO. Two of the lookups reduce a list to one record: one takes the first match,
 * while the mould lookup fixes the type to 1 and rejects more than one match.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.DocumentPrintDao;
import com.sw.mes.base.factory.inspect.entity.DocumentPrint;
import com.sw.mes.base.factory.inspect.service.DocumentPrintService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.exception.BusinessException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DocumentPrintServiceImpl extends BaseServiceImpl<DocumentPrint> implements DocumentPrintService {

    DocumentPrintDao dao;

    @Autowired
    public void setDao(DocumentPrintDao dao) {
        super.setBaseDao(dao);
        this.dao = dao;
    }

    @Override
    public List<Integer> findIdsByNameAndMouldAndType(String documentName, String documentMould, Integer documentType) {
        return dao.findIdsByNameAndMouldAndType(documentName, documentMould, documentType);
    }

    @Override
    public DocumentPrint findByNameAndMouldAndType(String documentName, String documentMould, int documentType) {
        // Takes the first row the DAO returns; gives null when the list is null or empty, and
        // ignores any further matches.
        List<DocumentPrint> documentPrintList = dao.findByNameAndMouldAndType(documentName, documentMould, documentType);
        if(null!=documentPrintList && documentPrintList.size()>0){
            return documentPrintList.get(0);
        }
        return null;
    }

    @Override
    public DocumentPrint findByDocumentMould(String longCrystalDocumentMould) {
        // Document type is fixed to 1 here. No match gives null, and two or more raise a
        // BusinessException naming the mould, so a duplicated configuration is reported instead of
        // one record being picked.
        List<DocumentPrint> documentPrintList = dao.findByDocumentMouldAndDocumentType(longCrystalDocumentMould, 1);
        if(documentPrintList.size() < 1){
            return null;
        }
        if(documentPrintList.size() > 1){
            throw new BusinessException("【"+longCrystalDocumentMould+"】;配置重复，请检查模板配置");
        }
        return documentPrintList.get(0);
    }

    @Override
    public List<DocumentPrint> findByDocumentName(String documentName) {
        return dao.findByDocumentName(documentName);
    }


}
