/*
 * Extends BaseService for PaintingLine. The two name-based methods return an Integer rather than
 * an entity, and the others return lines matched on specs and dopant.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.PaintingLine;
import com.sw.mes.core.base.BaseService;

import java.util.List;

public interface PaintingLineService  extends  BaseService<PaintingLine> {
    Integer findByRuleName(String name);

    List<PaintingLine> getPaintingLine(String specs, String dopant, String productLevel);

    PaintingLine findBySpecsAndDopantAndRuleType(String specs, String dopant, Integer type);

    Integer findByNameAndSpecsAndDopant(String name, String specs, String dopant);
}
