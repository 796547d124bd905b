package com.sw.mes.core.base;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * Operations that every service of the service offers on its entity.
 */
public interface BaseService<T> {

    /** The entity with this id, or null when there is none. */
    T get(Serializable id);

    void saveOrUpdate(T entity);

    void saveAll(List<T> entities);

    /** Deletes the row with this id; an id with no row is ignored. */
    void delete(Serializable id);

    List<T> findAll();

    Page<T> findByExample(Specification<T> specification, Pageable pageable);

    /** Every row that matches; a null sort keeps the order the store yields. */
    List<T> findByExampleSort(Specification<T> specification, Sort sort);
}
