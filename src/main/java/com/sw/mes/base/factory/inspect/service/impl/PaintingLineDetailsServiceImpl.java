/*
 * Thin service over the painting line detail DAO. It registers that DAO with the inherited generic
 * service for basic persistence and keeps it for two queries keyed by a line id: deleting all
 * details of a line and listing them.
 */
package com.sw.mes.base.factory.inspect.service.impl;

import com.sw.mes.base.factory.inspect.dao.PaintingLineDetailsDao;
import com.sw.mes.base.factory.inspect.entity.PaintingLineDetails;
import com.sw.mes.base.factory.inspect.service.PaintingLineDetailsService;
import com.sw.mes.core.base.BaseServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaintingLineDetailsServiceImpl extends BaseServiceImpl<PaintingLineDetails> implements PaintingLineDetailsService {
    PaintingLineDetailsDao dao;
    /**
     * Both the base class and the local field receive the same DAO instance.
     */
    @Autowired
    public void setDao(PaintingLineDetailsDao dao) {
        super.setBaseDao(dao);
        this.dao=dao;
    }

    @Override
    public void deleteBylineId(Integer id) {
        dao.deleteBylineId(id);
    }

    @Override
    public List<PaintingLineDetails> findByLineId(Integer lineId) {
        return dao.findByLineId(lineId);
    }
}
