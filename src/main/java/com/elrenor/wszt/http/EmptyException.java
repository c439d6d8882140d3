/*
 * Checked exception for replies with no data; HttpObserver routes it to onDataEmpty.
 */
package com.elrenor.wszt.http;

/**
 * 数据为空抛出异常
 */
public class EmptyException extends Exception {
    public EmptyException(String message) {
        super(message);
    }

    public EmptyException() {
    }
}
