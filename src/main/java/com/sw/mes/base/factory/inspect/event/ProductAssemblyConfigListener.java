/*
 * Forwards the source of each ProductAssemblyConfigEvent to the FLS service. onApplicationEvent
 * casts the source to a list of ProductAssemblyConfigDto and passes it to send; @Async lets this
 * run off the publisher's thread when async processing is enabled. send wraps the list in a
 * ProductAssemblyRuleToFlsDto with a fresh request code and mode "rules", then POSTs it as JSON to
 * flsServiceUrl plus /fls/zh6/mes.fls. Errors inside send are logged with their stack trace and
 * not rethrown.
 */
package com.sw.mes.base.factory.inspect.event;

import com.alibaba.fastjson.JSONObject;
import com.sw.mes.base.factory.inspect.dto.ProductAssemblyConfigDto;
import com.sw.mes.base.factory.inspect.dto.ProductAssemblyRuleToFlsDto;

import java.util.List;
import java.util.UUID;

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

/**
 * 方棒打托配置消息发送
 */
@Component
public class ProductAssemblyConfigListener implements SmartApplicationListener {

    private static final Logger log = LoggerFactory.getLogger(ProductAssemblyConfigListener.class);

    @Autowired
    private RestTemplate restTemplate;

    @Value("${spring.flsServiceUrl}")
    private String flsServiceUrl;

    @Value("${spring.mcsServiceUrl}")
    private String mcsServiceUrl;

    @Override
    public boolean supportsEventType(Class<? extends ApplicationEvent> eventType) {
        return eventType == ProductAssemblyConfigEvent.class;
    }

    @Override
    public boolean supportsSourceType(Class<?> sourceType) {
        return true;//不限制
    }

    @Async //会用线程池中的线程执行
    @SuppressWarnings("unchecked")
    @Override
    public void onApplicationEvent(ApplicationEvent applicationEvent) {
        // The cast sits outside send's try block, so a source that is not a List throws
        // ClassCastException here and is not logged by this class.
        List<ProductAssemblyConfigDto> rule = (List<ProductAssemblyConfigDto>) applicationEvent.getSource();
        send(rule);
    }

    private void send(List<ProductAssemblyConfigDto> data){

        try {
            String flsURL=flsServiceUrl+"/fls/zh6/mes.fls";
            // Each call gets a new random UUID as reqCode, so every dispatch carries a distinct
            // request code, even when it repeats the same rules.
            UUID uuid = UUID.randomUUID();
            ProductAssemblyRuleToFlsDto<List<ProductAssemblyConfigDto>> productAssemblyRuleToFlsDto=new ProductAssemblyRuleToFlsDto<>();
            productAssemblyRuleToFlsDto.setReqCode(String.valueOf(uuid));
            productAssemblyRuleToFlsDto.setMode("rules");
            productAssemblyRuleToFlsDto.setRules(data);
            log.info("开始：方棒打托配置下发fls---[" + flsURL + "];[" + JSONObject.toJSONString(productAssemblyRuleToFlsDto) + "]");
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
            headers.add("Accept", MediaType.APPLICATION_JSON.toString());
            HttpEntity<ProductAssemblyRuleToFlsDto> httpEntity = new HttpEntity(productAssemblyRuleToFlsDto, headers);
            // Any exception skips the completion log and goes to the catch below, including
            // RestTemplate's default exceptions for 4xx and 5xx replies.
            ResponseEntity<String> exchange = restTemplate.exchange(flsURL, HttpMethod.POST, httpEntity, String.class);

            // The status code and the body are concatenated with no separator.
            log.info("结束：方棒打托配置下发fls---[" + exchange.getStatusCode()+exchange.getBody() + "]");
        }catch (Exception e){
            log.info("异常：方棒打托配置下发fls---[" + e.getMessage() + "]");
            e.printStackTrace();
        }
    }


}
