/*
 * A two-value enum whose constants carry no data.
 */
package com.welmevex.store;

public enum GoogleInAppConsumeResponse {

    AWAITING_CONSUMPTION,
    CLIENT_NOT_READY

}
