/*
 * Registry of object definitions, each loading its texture from an internal file path when the
 * enum class initializes.
 */
package com.welmevex.definition.impl.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welmevex.definition.DefinitionDecoder;

public enum ObjectDefinitions implements DefinitionDecoder<ObjectDefinition> {
    /**
     * new Texture(path) reads the file and uploads it to the GPU, so this class must first
     * initialize on the rendering thread after libGDX has started; a missing file makes that
     * initialization fail and the enum cannot be used.
     */
    CASTLE(new ObjectDefinition(1, new TextureRegion(new Texture("maps/01/objects/map_0_forest_building_castle.png")), 4, 4)),
    BARRACKS(new ObjectDefinition(2, new TextureRegion(new Texture("maps/01/objects/map_0_forest_building_knight_post_front.png")), 2, 2)),
    TOWER(new ObjectDefinition(3, new TextureRegion(new Texture("maps/01/objects/map_0_forest_building_castle_tower_front.png")), 2, 2)),
    OUTPOST(new ObjectDefinition(4, new TextureRegion(new Texture("maps/01/objects/map_0_forest_building_archer_tower_front.png")), 2, 2)),
    HOUSE(new ObjectDefinition(5, new TextureRegion(new Texture("maps/01/objects/map_0_forest_building_villager_house_front.png")), 2, 2)),
    TORCH(new ObjectDefinition(6, new TextureRegion(new Texture("maps/02/environment/map_1_dungeon_platformer_torch.png")), 2, 2)),
    ;

    private final ObjectDefinition definition;

    ObjectDefinitions(ObjectDefinition definition) {
        this.definition = definition;
    }

    /**
     * Touches the enum so that all object definitions and their textures are created.
     */
    public static void reference() {
        // Calling this static method triggers class initialization and with it every texture load;
        // the loop body is empty.
        for (ObjectDefinitions definitions : ObjectDefinitions.values()) {

        }
    }

    @Override
    public ObjectDefinition getDefinition() {
        return definition;
    }
}
