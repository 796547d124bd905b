/*
 * Posts the RoundSpellRule carried by each RoundSpellRuleEvent as JSON to wmsServiceUrl plus
 * /lotCombineRule, marked @Async. send has no try block. A failed request, or a source that is not
 * a RoundSpellRule, therefore throws out of onApplicationEvent and is left to Spring's async
 * exception handling. The response body is discarded.
 */
package com.sw.mes.base.factory.inspect.event;

import com.sw.mes.base.factory.inspect.entity.RoundSpellRule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.event.SmartApplicationListener;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class RoundSpellRuleListener implements SmartApplicationListener {

    private static final Logger log = LoggerFactory.getLogger(RoundSpellRuleListener.class);

    @Autowired
    private RestTemplate restTemplate;


    @Value("${spring.wmsServiceUrl}")
    private String wmsServiceUrl;

    /**
     * Joined to wmsServiceUrl by plain string concatenation.
     */
    String URL="/lotCombineRule";

    @Override
    public boolean supportsEventType(Class<? extends ApplicationEvent> eventType) {
        return eventType == RoundSpellRuleEvent.class;
    }

    @Override
    public boolean supportsSourceType(Class<?> sourceType) {
        return true;//不限制
    }

    @Async //会用线程池中的线程执行
    @Override
    public void onApplicationEvent(ApplicationEvent applicationEvent) {

        // Only RoundSpellRuleEvent reaches here, but its constructor accepts any Object, so the
        // cast fails if the publisher passed something else.
        RoundSpellRule rule = (RoundSpellRule)applicationEvent.getSource();

        send(rule);

    }

    private void send(RoundSpellRule data){

        log.info("圆棒拼棒规则下发:"+wmsServiceUrl+URL);

        HttpHeaders headers = new HttpHeaders();
        MediaType mediaType = MediaType.parseMediaType("application/json; charset=UTF-8");
        headers.setContentType(mediaType);
        headers.add("Accept", MediaType.APPLICATION_JSON.toString());
        HttpEntity<RoundSpellRule> httpEntity = new HttpEntity<RoundSpellRule>(data, headers);
        // The return value is ignored; only an exception signals failure.
        restTemplate.exchange(wmsServiceUrl+URL, HttpMethod.POST, httpEntity, String.class);
    }
}
