/*
 * Declares a Spring-managed MapStruct mapper for logs that defines no mapping methods.
 */
package com.obsania.log.management.mapper;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface LogMapper {
}
