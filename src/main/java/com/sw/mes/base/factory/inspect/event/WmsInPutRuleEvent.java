/*
 * A plain application event whose source is any object the publisher passes; it adds no fields.
 */
package com.sw.mes.base.factory.inspect.event;

import org.springframework.context.ApplicationEvent;

public class WmsInPutRuleEvent extends ApplicationEvent {

    public WmsInPutRuleEvent(Object source) {
        super(source);
    }
}
