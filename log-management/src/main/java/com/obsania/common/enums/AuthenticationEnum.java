/*
 * Permission error code; getCode returns the constant's name, INVALID_PERMISSION.
 */
package com.obsania.common.enums;

public enum AuthenticationEnum {
    INVALID_PERMISSION;

    public String getCode() {
        return name();
    }
}
