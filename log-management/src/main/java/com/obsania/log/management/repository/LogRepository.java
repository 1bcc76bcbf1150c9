/*
 * Spring Data JPA repository providing standard persistence for Log entities keyed by Long ids.
 */
package com.obsania.log.management.repository;

import com.obsania.log.management.model.Log;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LogRepository extends JpaRepository<Log, Long> {

}
