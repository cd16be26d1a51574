/*
 * A fixed list of definitions, each a DefinitionType and an id, with its asset path computed once
 * at enum initialization. For example, ENTITY 25 gives "definition/entity/25.json", the same path
 * DefinitionManager.getOrNull builds, so entries preloaded from this list are cache hits there.
 */
package com.welmevex.definition;

public enum MandatoryDefinition {
    WARRIOR(DefinitionType.ENTITY, 1),
    WARRIOR_2(DefinitionType.ENTITY, 2),
    GOBLIN(DefinitionType.ENTITY, 4),
    ENTITY_25(DefinitionType.ENTITY, 25),
    ENTITY_1001(DefinitionType.ENTITY, 1001),
    ENTITY_1002(DefinitionType.ENTITY, 1002),
    ENTITY_1003(DefinitionType.ENTITY, 1003),
    ENTITY_1004(DefinitionType.ENTITY, 1004),
    ENTITY_1005(DefinitionType.ENTITY, 1005),
    ENTITY_1006(DefinitionType.ENTITY, 1006);

    private final DefinitionType type;
    private final int id;

    private final String internalPath;

    MandatoryDefinition(DefinitionType type, int id) {
        this.type = type;
        this.id = id;
        this.internalPath = String.format("%s%s.json", type.getInternalPath(), id);
    }

    public String getInternalPath() {
        return internalPath;
    }

    public DefinitionType getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
