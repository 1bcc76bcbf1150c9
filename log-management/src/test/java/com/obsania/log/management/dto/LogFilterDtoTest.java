/*
 * Checks that both filter SQL builders double single quotes in values, e.g. o'neil becomes
 * N'%o''neil%'; account_id gets an N-prefixed literal, ip a plain one.
 */
package com.obsania.log.management.dto;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LogFilterDtoTest {

    @Test
    void quoteInValueIsDoubled() {
        LogFilterDto filter = new LogFilterDto();
        filter.setAccountID("o'neil");
        filter.setIp("1' OR '1'='1");
        assertTrue(filter.filterBuilder().contains("account_id like N'%o''neil%'"));
        assertTrue(filter.filterCountBuilder().contains("ip like '%1'' OR ''1''=''1%'"));
    }
}
