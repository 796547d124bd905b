/*
 * Spring event whose source is handed, once published, to WmsOutRuleListener.
 */
package com.sw.mes.base.factory.inspect.event;

import org.springframework.context.ApplicationEvent;

/**
 * 推送出库计划单事件接口
 */
public class WmsOutRuleEvent extends ApplicationEvent {
    public WmsOutRuleEvent(Object source) {
        super(source);
    }
}
