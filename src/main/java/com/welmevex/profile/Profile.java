/*
 * Lists two profile constants, PRODUCTION and DEVELOPMENT, with no extra state.
 */
package com.welmevex.profile;

public enum Profile {
    
    PRODUCTION,
    DEVELOPMENT;
}
