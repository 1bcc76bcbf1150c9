/*
 * Contract for storing one log entry and returning its view, and for reading one page of log views
 * chosen by a filter string, sort column, sort order, page number and page size.
 */
package com.obsania.log.management.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obsania.common.dto.PageDto;
import com.obsania.common.exceptions.SviException;
import com.obsania.log.management.dto.CreateLogDto;
import com.obsania.log.management.dto.LogDto;

import java.io.IOException;

public interface LogService {

    LogDto save(CreateLogDto createLog);

    PageDto<LogDto> getLogs(String filter, int page, int size, String sortBy, String sortOrder)
            throws SviException, JsonParseException, JsonMappingException, IOException;
}
