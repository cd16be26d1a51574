/*
 * Links each widget kind to a numeric id and to the definition type used to look up its data.
 * valueOf(int) resolves a stored id back to the constant.
 */
package com.welmevex.interfaces.widgets;

import com.welmevex.definition.DefinitionType;

import java.util.stream.Stream;

public enum GameInterfaceWidgetType {
    LABEL(0, DefinitionType.LABEL),
    TOOLTIP(1, DefinitionType.TOOLTIP),
    BUTTON(2, DefinitionType.BUTTON),
    ITEM(3, DefinitionType.INTERFACE_ITEM),
    SHOP_ITEM(4, DefinitionType.INTERFACE_SHOP_ITEM),
    OPTION_MENU(5, DefinitionType.OPTION_MENU),
    IMAGE(6, DefinitionType.INTERFACE_IMAGE),
    ACTOR(7, DefinitionType.INTERFACE_ACTOR),
    PERCENTAGE_BAR(8, DefinitionType.PERCENTAGE_BAR),
    ANIMATED_ACTOR(9, DefinitionType.INTERFACE_ANIMATED_ACTOR);

    private final int id;
    private DefinitionType definitionType;

    GameInterfaceWidgetType(int id, DefinitionType definitionType) {
        this.id = id;
        this.definitionType = definitionType;
    }

    /**
     * Scans all constants in turn and returns null for an id that no constant has, for example 10.
     */
    public static GameInterfaceWidgetType valueOf(int id) {
        return Stream.of(values()).filter(type -> type.id == id)
                .findAny()
                .orElse(null);
    }

    public DefinitionType getDefinitionType() {
        return this.definitionType;
    }

    public int getId() {
        return this.id;
    }
}
