/*
 * Fixed map from API endpoint keys to the starting version strings that ConfigLoadTask stores when
 * it seeds its cache.
 */
package com.brimelia.config;

import co.brimelia.api.ApiPair;

import java.util.HashMap;

final class ApiVersionMap extends HashMap<String, String> {
    ApiVersionMap() {
        super();

        put(ApiPair.EMPTY.key, "2da2403f83d24ebb4798903155c11cbf");
        put(ApiPair.BLANK.key, "6a73f12192fd86d2b92559c69e41d554");
    }
}
