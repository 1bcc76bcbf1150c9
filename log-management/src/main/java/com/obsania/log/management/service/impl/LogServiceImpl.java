/*
 * Stores log entries through JPA and reads them back with plain SQL through JdbcTemplate. A read
 * decodes the URL-encoded filter, parses it as JSON into a filter object that builds both the row
 * query and the count query, then appends ordering and OFFSET/FETCH paging. It maps each row to a
 * view and finally runs the count to fill in the page totals.
 */
package com.obsania.log.management.service.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obsania.common.dto.PageDto;
import com.obsania.log.management.dto.CreateLogDto;
import com.obsania.log.management.dto.LogDto;
import com.obsania.log.management.dto.LogFilterDto;
import com.obsania.log.management.mapper.LogMapper;
import com.obsania.log.management.model.Log;
import com.obsania.log.management.repository.LogRepository;
import com.obsania.log.management.service.LogService;

import java.io.IOException;
import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class LogServiceImpl implements LogService {

    /**
     * Inside save and the row mapper a local variable named log hides this logger, so log there
     * means the entity or the view.
     */
    private static final Logger log = LoggerFactory.getLogger(LogServiceImpl.class);

    @Autowired
    private LogRepository logRepository;

    @Autowired
    private LogMapper logMapper;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public LogDto save(CreateLogDto createLogDto) {
        // Only the request fields are copied here; the id and creation time are not set in this
        // method.
        Log log = new Log();
        log.setAccountID(createLogDto.getAccountId());
        log.setAction(createLogDto.getAction());
        log.setInformation(createLogDto.getInformation());
        log.setScreen(createLogDto.getScreen());
        log.setIp(createLogDto.getIp());
        logRepository.save(log);

        // The view is read from the same entity object passed to save, so it carries whatever id
        // and creation time that object holds afterwards.
        LogDto logDto = new LogDto();
        logDto.setLogID(log.getId());
        logDto.setAccountID(log.getAccountID());
        logDto.setAction(log.getAction());
        logDto.setInformation(log.getInformation());
        logDto.setScreen(log.getScreen());
        logDto.setCreatedAt(log.getCreatedAt());
        logDto.setIp(log.getIp());
        return logDto;
    }

    @Override
    public PageDto<LogDto> getLogs(String filter, int page, int size, String sortBy, String sortOrder)
            throws JsonParseException, JsonMappingException, IOException {
        PageDto<LogDto> response = new PageDto<>();
        try {
            // Decoding turns percent escapes and plus signs back into characters before parsing,
            // and malformed JSON fails here with a Jackson exception.
            String decodedFilter = URLDecoder.decode(filter, "UTF-8");
            LogFilterDto logFilterDTO = objectMapper.readValue(decodedFilter, LogFilterDto.class);
            String query = logFilterDTO.filterBuilder();
            // Sort column and direction are placed into the SQL text, so only accept plain identifiers and ASC/DESC
            String safeSortBy = (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_]*")) ? sortBy : "created";
            // Any value other than ASC in any letter case, including null, falls back to DESC.
            String safeSortOrder = "ASC".equalsIgnoreCase(sortOrder) ? "ASC" : "DESC";
            StringBuilder queryBuilder = new StringBuilder(query);
            // For example, page 2 with size 10 gives OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY, while
            // size 0 gives OFFSET 0 ROWS with no fetch limit, so every matching row is returned.
            queryBuilder.append(String.format(" ORDER BY %s %s", safeSortBy, safeSortOrder))
                    .append(page >= 0 ? String.format(" OFFSET %d ROWS", page * size) : " ")
                    .append(size > 0 ? String.format(" FETCH NEXT %d ROWS ONLY", size) : " ");
            log.error("SQL" + queryBuilder.toString());
            List<LogDto> logs = jdbcTemplate.query(queryBuilder.toString(), new RowMapper<LogDto>() {
                @Override
                public LogDto mapRow(ResultSet result, int rowNum) throws SQLException {
                    LogDto log = new LogDto();
                    log.setLogID(result.getLong("log_id"));
                    log.setAccountID(result.getString("account_id"));
                    log.setAction(result.getString("action"));
                    log.setScreen(result.getString("screen"));
                    log.setInformation(result.getString("information"));
                    log.setCreatedAt(result.getTimestamp("created"));
                    log.setIp(result.getString("ip"));
                    return log;
                }
            });
            response.setContent(logs);
            response.setNumber(page);
            response.setSize(size);
            // The count comes from a separate query, so numberOfElements holds all matching rows,
            // not just the rows on this page.
            int totalItem = jdbcTemplate.queryForObject(logFilterDTO.filterCountBuilder(), Integer.class);
            response.setNumberOfElements(totalItem);
            // This is ceiling division: 25 rows with size 10 gives 2 plus 1, so 3 pages; with no
            // positive size the result is one page if any row matched, otherwise zero.
            response.setTotalPages(size > 0 ? (totalItem / size) + (totalItem % size == 0 ? 0 : 1) : Math.min(totalItem, 1));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return response;
    }
}
