/*
 * Turns one definition into the result object of type R.
 */
package com.welmevex.definition.impl.sequential.object;

import com.welmevex.definition.Definition;

public interface SequentialDefinitionDecoder<D extends Definition, R> {
    R decode(D definition);
}
