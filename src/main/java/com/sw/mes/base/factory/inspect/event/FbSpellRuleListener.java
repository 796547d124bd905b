/*
 * Forwards each FbSpellRuleEvent's SquareSpellRuleLssueDto as a JSON POST to fbWmsServiceUrl plus
 * /MES/rulesIssu. Spring delivers only that exact event class here. onApplicationEvent is marked
 * @Async, so when async processing is enabled the publisher does not wait for the HTTP call. The
 * request and the response are logged; failures are logged and dropped.
 */
package com.sw.mes.base.factory.inspect.event;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.factory.inspect.dto.SquareSpellRuleLssueDto;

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
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class FbSpellRuleListener implements SmartApplicationListener {

    private static final Logger log = LoggerFactory.getLogger(FbSpellRuleListener.class);

    @Autowired
    private RestTemplate restTemplate;


    @Value("${spring.fbWmsServiceUrl}")
    private String wmsServiceUrl;

    /**
     * Joined to wmsServiceUrl by plain string concatenation.
     */
    String URL="/MES/rulesIssu";

    @Override
    public boolean supportsEventType(Class<? extends ApplicationEvent> eventType) {
        // This is an exact class comparison, so subclasses of FbSpellRuleEvent are not delivered
        // here.
        return eventType == FbSpellRuleEvent.class;
    }

    @Override
    public boolean supportsSourceType(Class<?> sourceType) {
        return true;//不限制
    }

    @Async //会用线程池中的线程执行
    @Override
    public void onApplicationEvent(ApplicationEvent applicationEvent) {

        // The cast holds because supportsEventType admits only FbSpellRuleEvent.
        FbSpellRuleEvent fbSpellRuleEvent = (FbSpellRuleEvent)applicationEvent;

        SquareSpellRuleLssueDto rule = fbSpellRuleEvent.squareSpellRuleLssueDto;



        send(rule);

    }

    private void send(SquareSpellRuleLssueDto data){

        log.info("方棒拼棒规则下发:"+wmsServiceUrl+URL);
        log.info("dto:"+ JSON.toJSONString(data));

        try {
            HttpHeaders headers = new HttpHeaders();
            MediaType mediaType = MediaType.parseMediaType("application/json; charset=UTF-8");
            headers.setContentType(mediaType);
            headers.add("Authorization", "YOUR_AUTH_TOKEN");
            headers.add("Accept", MediaType.APPLICATION_JSON.toString());
            HttpEntity<SquareSpellRuleLssueDto> httpEntity = new HttpEntity<SquareSpellRuleLssueDto>(data, headers);
            // The body is read as a String, and the whole ResponseEntity is serialised into the
            // log, including status and headers.
            ResponseEntity<String> exchange = restTemplate.exchange(wmsServiceUrl+URL, HttpMethod.POST, httpEntity, String.class);
            log.info("Result:" + JSON.toJSONString(exchange));
        }catch (Exception ex){
            // Any exception ends here, including connection errors and the exceptions RestTemplate
            // raises by default for 4xx and 5xx replies. Only its message is logged.
            log.info("Result（接口调用异常）:" + ex.getMessage());
        }

        log.info("方棒拼棒规则下发结束");
    }
}
