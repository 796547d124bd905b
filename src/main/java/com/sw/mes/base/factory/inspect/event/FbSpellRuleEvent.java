/*
 * Carries a SquareSpellRuleLssueDto from its publisher to FbSpellRuleListener, which reads the
 * package-visible field directly.
 */
package com.sw.mes.base.factory.inspect.event;

import com.sw.mes.base.factory.inspect.dto.SquareSpellRuleLssueDto;

import org.springframework.context.ApplicationEvent;

public class FbSpellRuleEvent extends ApplicationEvent {

    SquareSpellRuleLssueDto squareSpellRuleLssueDto;



    /**
     * Throws IllegalArgumentException on a null payload, so listeners can rely on the field being
     * set.
     */
    public FbSpellRuleEvent(Object source,SquareSpellRuleLssueDto squareSpellRuleLssueDto) {
        super(source);
        if(squareSpellRuleLssueDto!=null)
        {
            this.squareSpellRuleLssueDto=squareSpellRuleLssueDto;
        }
        else
            throw  new IllegalArgumentException("null SquareSpellRuleLssueDto");

    }
}
