/*
 * Declares a single void operation that takes a ProductAssemblyRule, without extending
 * BaseService.
 */
package com.sw.mes.base.factory.inspect.service;

import com.sw.mes.base.factory.inspect.entity.ProductAssemblyRule;

public interface ProductAssemblyConfigService  {
    void issueProductAssemblyConfig(ProductAssemblyRule productAssemblyRule);
}
