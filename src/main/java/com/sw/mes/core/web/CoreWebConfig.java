package com.sw.mes.core.web;

import com.sw.mes.core.context.UserHeaderInterceptor;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.core.NestedRuntimeException;
import org.springframework.dao.DataAccessException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the user-header interceptor, and answers a request that a service refuses, or a row that
 * the database refuses (a required column left empty, say), with a fail result.
 */
@Slf4j
@Configuration
@RestControllerAdvice
public class CoreWebConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new UserHeaderInterceptor());
    }

    /**
     * The services refuse a request by throwing {@link BusinessException}, a plain RuntimeException or
     * an Assert's IllegalArgumentException or IllegalStateException with a message for the user, and
     * Spring refuses a malformed one; any other exception is a fault, logged with its stack trace.
     */
    @ExceptionHandler(RuntimeException.class)
    public Result<Object> refused(RuntimeException exception) {
        if (!(exception instanceof BusinessException || exception instanceof NestedRuntimeException
                || exception instanceof IllegalArgumentException || exception instanceof IllegalStateException
                || exception.getClass() == RuntimeException.class)) {
            log.error("请求处理出错", exception);
        }
        return ResultGenerator.fail(exception.getMessage());
    }

    @ExceptionHandler(DataAccessException.class)
    public Result<Object> dataAccessException(DataAccessException exception) {
        return ResultGenerator.fail(NestedExceptionUtils.getMostSpecificCause(exception).getMessage());
    }
}
