/*
 * Checked exception carrying only a message, used to wrap token verification failures.
 */
package com.obsania.common.exceptions;

public class SviException extends Exception {

    public SviException(String message) {
        super(message);
    }
}
