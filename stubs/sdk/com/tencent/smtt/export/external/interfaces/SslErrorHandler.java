package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslErrorHandler: the answer to a certificate error.
 */
public interface SslErrorHandler {

    /** Stops loading the page. */
    void cancel();
}
