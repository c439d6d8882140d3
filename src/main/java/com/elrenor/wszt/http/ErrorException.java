/*
 * Checked exception that carries a failure message; message() simply returns getMessage().
 */
package com.elrenor.wszt.http;

/**
 * 服务器返回失败时抛出，消息为服务器给出的 msg
 */
public class ErrorException extends Exception {

    public ErrorException(String message) {
        super(message);
    }

    public String message() {
        return getMessage();
    }
}
