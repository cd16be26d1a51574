/*
 * Collects strings appended by add; getDetails returns the backing list itself, so callers see,
 * and can change, later additions.
 */
package com.welmevex.store;

import java.util.ArrayList;
import java.util.List;

public class GoogleInAppClient {

    private final List < String > details = new ArrayList < > ();

    public void add ( String detail ) {
        this.details.add ( detail );
    }

    public List < String > getDetails () {
        return this.details;
    }

}
