/*
 * ResponseEntity taking body and status together in one constructor, without headers.
 */
package com.obsania.common.models;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ApiResponse<T> extends ResponseEntity<T> {

    public ApiResponse(T body, HttpStatus status) {
        super(body, status);
    }
}
