/*
 * Empty Spring component implementing the log mapper so it can be injected.
 */
package com.obsania.log.management.mapper;

import org.springframework.stereotype.Component;

@Component
public class LogMapperImpl implements LogMapper{
}
