package com.welmevex.definition;

/***
 * Represents a class that contains an implementation of
 * {@link Definition}.
 *
 *
 */
public interface DefinitionDecoder<T extends Definition> {

    /***
     * @return the {@link Definition}.
     */
    T getDefinition();

}
