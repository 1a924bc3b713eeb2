/*
 * Hands out random UUID strings, 36 characters each, as ids.
 */
package com.samsung.common;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class IdGenService {

    public String getNextStringId() {
        return UUID.randomUUID().toString();
    }
}
