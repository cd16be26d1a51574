/*
 * Finds a decoder's definition by id with a linear scan over one of two fixed decoder sets, OBJECT
 * and WIDGET. It returns the first match in array order, so on duplicate ids the earliest entry
 * wins, and it returns null when nothing matches.
 */
package com.welmevex.definition;

import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.definition.impl.objects.ObjectDefinitions;

public enum Definitions {
    OBJECT(ObjectDefinitions.values()),
    WIDGET(GameInterfaceDefinitionSet.values());

    private final DefinitionDecoder<?>[] set;

    Definitions(DefinitionDecoder<?>[] set) {
        this.set = set;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Definition> T getDefinitionOrNull(Definitions definitions, int id) {
        for (DefinitionDecoder<?> definition : definitions.set) {
            if (definition.getDefinition().id() == id) {
                return (T) definition.getDefinition();
            }
        }

        return null;
    }

}
