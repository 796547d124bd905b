/*
 * Sends outbound-rule data to the WMS service. Spring delivers only WmsOutRuleEvent instances to
 * this listener. The handler casts the event source to a WmsOutRule and posts it as JSON to the
 * configured WMS base address plus the delivery path.
 */
package com.sw.mes.base.factory.inspect.event;

import com.sw.mes.base.factory.inspect.entity.WmsOutRule;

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
public class WmsOutRuleListener implements SmartApplicationListener {
    private static final Logger log = LoggerFactory.getLogger(WmsOutRuleListener.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Same base-address property as the inbound listener. The path below is joined to it by plain
     * concatenation, so a trailing slash here gives a doubled slash.
     */
    @Value("${spring.wmsServiceUrl}")
    private String wmsServiceUrl;

    /**出库计划单推送接口*/
    String URL = "/automaticDelivery";

    @Override
    public boolean supportsEventType(Class<? extends ApplicationEvent> eventType) {
        // The class must match exactly, so subclasses of WmsOutRuleEvent are not delivered here.
        return eventType == WmsOutRuleEvent.class;
    }

    @Override
    public boolean supportsSourceType(Class<?> sourceType) {
        // Every source type passes this check; the cast in onApplicationEvent is what actually
        // constrains the source.
        return true;
    }

    /**
     * When async support is enabled, the POST runs off the publisher's thread, so a failing call
     * does not reach the code that published the event.
     */
    @Async
    @Override
    public void onApplicationEvent(ApplicationEvent applicationEvent) {
        // The event source must be a WmsOutRule, or this cast throws ClassCastException.
        WmsOutRule data = ( WmsOutRule)applicationEvent.getSource();

        send(data);
    }

    private void send(WmsOutRule data) {
        HttpHeaders headers = new HttpHeaders();
        // Marks the request body as UTF-8 JSON and asks for a JSON reply; exchange reads the
        // response body as a String.
        MediaType mediaType = MediaType.parseMediaType("application/json; charset=UTF-8");
        headers.setContentType(mediaType);
        headers.add("Accept", MediaType.APPLICATION_JSON.toString());
        HttpEntity<WmsOutRule> httpEntity = new HttpEntity(data, headers);
        restTemplate.exchange(wmsServiceUrl+URL, HttpMethod.POST, httpEntity, String.class);
    }
}
