/*
 * Spring Data repository for Classno entities keyed by Long, with specification queries and one
 * lookup by classnoname.
 */
package com.sw.mes.base.factory.init.dao;

import com.sw.mes.base.factory.init.entity.Classno;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ClassnoDAO extends JpaRepository<Classno, Long>, JpaSpecificationExecutor<Classno> {
    /**
     * The argument is matched against the classnoname property, and rows come newest id first.
     */
    List<Classno> getByClassnonameOrderByIdDesc(String classno);
}
