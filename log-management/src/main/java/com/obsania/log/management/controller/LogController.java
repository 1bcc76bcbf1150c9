/*
 * Exposes logs over HTTP: a POST stores one entry through the log service, and a GET returns a
 * filtered, sorted page of entries. The GET first reads the user name from the request token, asks
 * the role service for that user's roles, and answers with a forbidden response unless the roles
 * include 9 or 10. Failures from token parsing, role lookup or the query propagate out of the
 * handler.
 */
package com.obsania.log.management.controller;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obsania.common.enums.AuthenticationEnum;
import com.obsania.common.exceptions.SviException;
import com.obsania.common.models.ApiResponse;
import com.obsania.common.service.CheckRoleService;
import com.obsania.log.management.dto.CreateLogDto;
import com.obsania.log.management.dto.LogDto;
import com.obsania.log.management.mapper.LogMapper;
import com.obsania.log.management.service.LogService;
import com.obsania.log.management.service.TokenAuthenticationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "/history-log")
@RestController
public class LogController {

    @Autowired
    private LogService logService;

    @Autowired
    private LogMapper logMapper;

    @Autowired
    private CheckRoleService checkRoleService;

    @ApiOperation("Save log")
    @PostMapping("/log")
    public ApiResponse<LogDto> saveLog(@RequestBody CreateLogDto createLog) {
        LogDto logDto = logService.save(createLog);
        return new ApiResponse<LogDto>(logDto, HttpStatus.OK);
    }

    @ApiOperation("Get logs")
    @RequestMapping(method = RequestMethod.GET)
    public ApiResponse<Object> getLogs(@RequestParam("filter") String filter,
            @RequestParam(value = "page", required = false, defaultValue = "0") int page,
            @RequestParam(value = "size", required = false, defaultValue = "10") int size,
            @RequestParam(value = "sortBy", required = false, defaultValue = "created") String sortBy,
            @RequestParam(value = "sortOrder", required = false, defaultValue = "DESC") String sortOrder,
            HttpServletRequest request) throws JsonParseException, JsonMappingException, SviException, IOException {
        String userName = TokenAuthenticationService.parseToken(request);
        List<Integer> roles = checkRoleService.getRoleOfUser(userName);

        // The denial is returned as a normal response body carrying the permission error code and
        // FORBIDDEN status rather than thrown, so the query never runs.
        if (!roles.contains(9) && !roles.contains(10)) {
            return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
        }

        return new ApiResponse<>(logService.getLogs(filter, page, size, sortBy, sortOrder), HttpStatus.OK);
    }
}
