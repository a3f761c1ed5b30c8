package com.landerex.lib.interfaces;

import com.landerex.lib.exceptions.AppException;

/**
 * Result of an asynchronous load: onSuccess with the value, or onError.
 */
public interface AppResultCallback<T> {

    void onSuccess(T result);

    void onError(AppException e);
}
