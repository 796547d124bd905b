/*
 * The event source must be a List of ProductAssemblyConfigDto, because
 * ProductAssemblyConfigListener casts it to one.
 */
package com.sw.mes.base.factory.inspect.event;

import org.springframework.context.ApplicationEvent;

/**
 * 方棒打托配置消息事件
 */
public class ProductAssemblyConfigEvent extends ApplicationEvent {


    public ProductAssemblyConfigEvent(Object source) {
        super(source);
    }

}
