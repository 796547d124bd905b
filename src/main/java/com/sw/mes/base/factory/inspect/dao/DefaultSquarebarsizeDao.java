/*
 * Finds square bar size defaults by exact specs, with a variant that excludes one id.
 */
package com.sw.mes.base.factory.inspect.dao;

import com.sw.mes.base.factory.inspect.entity.DefaultSquarebarsize;
import com.sw.mes.core.base.BaseDao;

public interface DefaultSquarebarsizeDao extends BaseDao<DefaultSquarebarsize, Integer> {

    DefaultSquarebarsize findBySpecs(String specs);

    DefaultSquarebarsize findBySpecsAndIdNot(String specs, Integer id);

}
