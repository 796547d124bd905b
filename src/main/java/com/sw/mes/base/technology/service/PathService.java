/*
 * Service contract for Path records. It covers lookups by id and by code, with and without a
 * deleted filter or version ordering, plus enable and close actions, saving from a PathDto, and a
 * logical delete.
 */
package com.sw.mes.base.technology.service;

import com.sw.mes.base.technology.dto.PathDto;
import com.sw.mes.base.technology.entity.Path;
import com.sw.mes.core.base.BaseService;

import java.util.List;

/**
 * 流程模型 接口
 */
public interface PathService extends BaseService<Path> {
    void enable(Path path);
    void saveDto2(PathDto pathDto);
    List<Path> findByCode(String code);

    List<Path> findByCodeAndDeleted(String code, Boolean deleted);

    Path findById(Integer pathId);

    List<Path> findByCodeOrderByVersionDesc(String code);

    void close(Path path);

    /**
     * 逻辑删除：只把 deleted 置为 true；不存在的 id 被忽略。
     */
    void softDelete(Integer id);
}
