/*
 * Four states, declared in the order start, complete, fail, success.
 */
package com.eldaren.fileexchange.enums;

public enum StateType {
    start,
    complete,
    fail,
    success
}
