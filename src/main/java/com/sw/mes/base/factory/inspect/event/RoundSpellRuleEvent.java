/*
 * Wraps a RoundSpellRule as its source; RoundSpellRuleListener casts the source back to that type.
 */
package com.sw.mes.base.factory.inspect.event;

import org.springframework.context.ApplicationEvent;

public class RoundSpellRuleEvent extends ApplicationEvent {

    public RoundSpellRuleEvent(Object source) {
        super(source);
    }
}
