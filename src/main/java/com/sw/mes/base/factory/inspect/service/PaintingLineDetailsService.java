/*
 * Extends BaseService for PaintingLineDetails with a list lookup and a delete, both keyed on an
 * Integer line id.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.PaintingLineDetails;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface PaintingLineDetailsService  extends BaseService<PaintingLineDetails> {
    List<PaintingLineDetails> findByLineId(Integer id);

    void deleteBylineId(Integer id);
}
