/*
 * Builds Spring Data Pageable objects from the front-end RequestPage, optionally sorted by one
 * field, and copies total counts back to the page.
 */
package com.sw.mes.base.factory.utils;

import com.sw.mes.core.utils.RequestPage;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public class PageUtils {

    /**
     * RequestPage pages start at 1 while PageRequest pages start at 0, so page 1 with 20 rows
     * becomes PageRequest page 0 of size 20.
     */
    public static Pageable createPageable(RequestPage page) {
        if (StringUtils.isNotBlank(page.getOrderField())) {
            // Any direction other than ASC, ignoring case, sorts descending; a null direction with
            // an order field set throws NullPointerException.
            if (page.getOrderDirection().equalsIgnoreCase("ASC")) {
                return PageRequest.of(page.getPage() - 1, page.getRows(), Sort.Direction.ASC, page.getOrderField());
            } else {
                return PageRequest.of(page.getPage() - 1, page.getRows(), Sort.Direction.DESC, page.getOrderField());
            }
        } else {
            return PageRequest.of(page.getPage() - 1, page.getRows());
        }
    }

    /**
     * 将SpringData的分页数据注入为前台使用的分页数据
     * @param page
     * @param springDataPage
     */
    @Deprecated
    public static void injectPageProperties(RequestPage page, Page<?> springDataPage) {
        page.setTotal(springDataPage.getTotalElements());
    }

}
