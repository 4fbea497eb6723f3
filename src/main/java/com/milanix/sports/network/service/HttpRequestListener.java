/*
 * Single-method contract: implementers decide what cancel() stops.
 */
package com.milanix.sports.network.service;

public interface HttpRequestListener {
    void cancel();
}
