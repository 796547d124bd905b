package com.sw.mes.core.web;

import com.sw.mes.core.context.UserHeaderInterceptor;
import com.sw.mes.core.exception.BusinessException;
import com.sw.mes.core.response.Result;
import com.sw.mes.core.response.ResultGenerator;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the user-header interceptor, and answers a request that a service refuses, or a row that
 * the database refuses (a required column left empty, say), with a fail result.
 */
@Configuration
@RestControllerAdvice
public class CoreWebConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new UserHeaderInterceptor());
    }

    /** The services refuse a request by throwing {@link BusinessException} or a plain RuntimeException with a message for the user. */
    @ExceptionHandler(RuntimeException.class)
    public Result<Object> refused(RuntimeException exception) {
        return ResultGenerator.fail(exception.getMessage());
    }

    @ExceptionHandler(DataAccessException.class)
    public Result<Object> dataAccessException(DataAccessException exception) {
        return ResultGenerator.fail(NestedExceptionUtils.getMostSpecificCause(exception).getMessage());
    }
}
