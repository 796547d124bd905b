/*
 * Extends BaseService for DefaultSquarebarsize with single-result lookups by a specs string; one
 * of them also takes an Integer id.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.DefaultSquarebarsize;
import com.sw.mes.core.base.BaseService;

public interface DefaultSquarebarsizeService extends BaseService<DefaultSquarebarsize> {
    DefaultSquarebarsize findBySpecs(String specs);

    DefaultSquarebarsize findBySpecsAndIdNot(String specs,Integer id);
}
