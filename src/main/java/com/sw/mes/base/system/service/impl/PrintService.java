/*
 * Sends print jobs to a print endpoint on the host named by the DTO's doc IP, at port 10101, as a
 * form field "data" holding the DTO as JSON. printShow asks for a preview and returns the remote
 * JSON reply as a Result. print sends the real job, turns every failure into a failed Result, and
 * records each attempt as a SysLog. printAsync runs print off the caller's thread. Both request
 * methods reconfigure the injected RestTemplate before posting.
 */
package com.sw.mes.base.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.sw.mes.base.system.entity.SysLog;
import com.sw.mes.base.system.service.SysLogService;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.dto.PrintInfoDto;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class PrintService
{
    private final static Logger log = LoggerFactory.getLogger(PrintService.class);

    @Autowired
    private SysLogService sysLogService;

    @Autowired
	private RestTemplate restTemplate;

    /**
     * Returns a failed Result if the request cannot be made; any other exception, such as a body
     * that fastjson cannot parse, is rethrown as a RuntimeException naming the printer.
     */
    public Result printShow(PrintInfoDto printInfoDto) {
    	try {
			SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
			// The connect timeout is 5 s and the read timeout is 10 s, so an unreachable host
			// fails within seconds rather than blocking the caller.
			factory.setConnectTimeout(5000);
			factory.setReadTimeout(10000);
			restTemplate.setRequestFactory(factory);

			HttpHeaders headers = new HttpHeaders();
			MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
			map.add("data", JSON.toJSONString(printInfoDto));

			HttpEntity<MultiValueMap<String, Object>> param = new HttpEntity<MultiValueMap<String, Object>>(map, headers);
			ResponseEntity<String> responseEntity;
			try {
				// Replaces the converter at index 1 of the template's list with a UTF-8 String
				// converter so text bodies are read and written as UTF-8; it relies on that list
				// having at least two entries.
				restTemplate.getMessageConverters().set(1, new StringHttpMessageConverter(StandardCharsets.UTF_8));

				String printServiceUrl = "http://" + printInfoDto.getDocIp()+":10101";
				responseEntity = restTemplate.postForEntity(printServiceUrl + "/api/showPrint", param, String.class);
			} catch (Exception e) {
				// The failure message names the target IP so the operator can check the link to
				// that host.
				return ResultGenerator.fail("打印预览接口请求失败：请检查与" + printInfoDto.getDocIp()+"通讯是否通顺");
			}
			// An empty body parses to null, which is mapped to a generic failure instead of
			// returning null.
			Result result = JSON.parseObject(responseEntity.getBody(), Result.class);
			if(result == null){
				result = ResultGenerator.fail("未知错误");
			}
			return result;
		}
		catch (Exception e){
			throw new RuntimeException("【" + printInfoDto.getPrinterName()+"】打印失败："+e.getMessage());
		}
	}

	/**
	 * Runs on Spring's async executor only when called through the bean proxy; the Result from
	 * print is discarded, so the caller learns of failures only from the SysLog entry.
	 */
	@Async
	public void printAsync(PrintInfoDto printInfoDto){
		print(printInfoDto);
	}

	/**
	 * Never throws for a failed request or a bad reply; result is assigned on every path, so the
	 * logging below always has a value.
	 */
	public Result print(PrintInfoDto printInfoDto){
		SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
		factory.setConnectTimeout(5000);
		factory.setReadTimeout(10000);
		restTemplate.setRequestFactory(factory);

    	Result result;
    	try {
			String printServiceUrl = "http://" + printInfoDto.getDocIp()+":10101";
			HttpHeaders headers = new HttpHeaders();
			MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
			map.add("data", JSON.toJSONString(printInfoDto));

			HttpEntity<MultiValueMap<String, Object>> param = new HttpEntity<MultiValueMap<String, Object>>(map, headers);
			try {
				restTemplate.getMessageConverters().set(1, new StringHttpMessageConverter(StandardCharsets.UTF_8));

				printServiceUrl = "http://" + printInfoDto.getDocIp()+":10101";
				ResponseEntity<String> responseEntity = restTemplate.postForEntity(printServiceUrl + "/api/print", param, String.class);
				result = JSON.parseObject(responseEntity.getBody(), Result.class);
				if(result == null){
					result = ResultGenerator.fail("未知错误");
				}
			} catch (Exception e) {
				// Catches connection errors and parse errors alike and reports the URL that was
				// tried.
				result = ResultGenerator.fail("打印接口请求失败：" + printServiceUrl);
			}
		}
		catch (Exception e){
			result =  ResultGenerator.fail("【" + printInfoDto.getPrinterName()+"】打印失败："+e.getMessage());
		}

		// Logs the sent DTO, the outcome and the current user from BaseContextHandler; the log
		// status is the Result's code.
		SysLog sysLog = new SysLog();
		sysLog.setContent(JSON.toJSONString(printInfoDto));
		sysLog.setCreateTime(new Date());
		sysLog.setCreateUserId(BaseContextHandler.getUserID());
		sysLog.setCreateUserName(BaseContextHandler.getUsername());
		sysLog.setMethodName("print()");
		sysLog.setName("发送打印数据");
		sysLog.setResult(JSON.toJSONString(result));
		sysLog.setType("info");
		sysLog.setStatus(result.getCode());
		// SysLogServiceImpl.save is async and uses its own transaction, so this write neither
		// delays the return nor fails the print.
		sysLogService.save(sysLog);
		return result;
    }
}
