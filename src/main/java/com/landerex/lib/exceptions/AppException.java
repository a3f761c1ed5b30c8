package com.landerex.lib.exceptions;

/**
 * Failure handed to AppResultCallback.onError.
 */
public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }
}
