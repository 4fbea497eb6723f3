/*
 * Each call returns a new, empty, mutable HashMap for building query parameters.
 */
package com.milanix.sports.network.request;

import java.util.HashMap;
import java.util.Map;

/**
 * DES: 请求参数
 */
public class HttpRequest {

    public static final Map<String, Object> getRequest() {
        return new HashMap<>();
    }
}
