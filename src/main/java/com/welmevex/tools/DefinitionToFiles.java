/*
 * Converts each animation definition in the internal definition/animation folder into a smaller
 * JSON file of the same name under definition/animation_atlas. main starts a HeadlessApplication
 * whose create calls execute. The numeric file name picks the shape: ids under 1000 keep id and
 * textureAtlasId, the rest keep id and animationFile. Gson reads and writes both shapes through
 * the nested field holders.
 */
package com.welmevex.tools;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welmevex.definition.DefinitionType;
import com.welmevex.entity.AnimationType;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class DefinitionToFiles extends ApplicationAdapter {

    /**
     * Table from folder name to DefinitionType, built once as an ImmutableMap, so it cannot change
     * at runtime.
     */
    private static final Map < String, DefinitionType > FILE_TYPES = new ImmutableMap.Builder < String, DefinitionType > ()
            .put ( "animation", DefinitionType.ANIMATION )
            .put ( "button", DefinitionType.BUTTON )
            .put ( "entity", DefinitionType.ENTITY )
            .put ( "entity_type", DefinitionType.ENTITY_TYPE )
            .put ( "image", DefinitionType.IMAGE )
            .put ( "interface_actor", DefinitionType.INTERFACE_ACTOR )
            .put ( "interface_animated_actor", DefinitionType.INTERFACE_ANIMATED_ACTOR )
            .put ( "interface_image", DefinitionType.INTERFACE_IMAGE )
            .put ( "interface_item", DefinitionType.INTERFACE_ITEM )
            .put ( "interface_shop_item", DefinitionType.INTERFACE_SHOP_ITEM )
            .put ( "item", DefinitionType.ITEM )
            .put ( "label", DefinitionType.LABEL )
            .put ( "option", DefinitionType.OPTION_MENU )
            .put ( "percentage_bar", DefinitionType.PERCENTAGE_BAR )
            .put ( "projectile", DefinitionType.PROJECTILE )
            .put ( "texture_atlas", DefinitionType.TEXTURE_ATLAS )
            .put ( "tooltip", DefinitionType.TOOLTIP )
            .build ();

    /**
     * Runs on libGDX's headless backend, where the internal files are the working directory's,
     * and ends once the definitions are written.
     */
    public static void main ( String[] args ) {
        new HeadlessApplication ( new DefinitionToFiles () ).exit ();
    }

    public static void executeAnimationsToAnimationAtlas () {
        // Every entry is treated as a definition; a name that is not an integer makes parseInt
        // throw NumberFormatException, which the IOException catch does not stop.
        final FileHandle[] animationDefinitionFiles = Gdx.files.internal ( "definition" ).child ( "animation" ).list ();
        // This folder is not created here; if it is missing, each FileWriter throws an IOException
        // that is printed, and the loop goes on.
        final FileHandle atlasDefinitionFolder = Gdx.files.internal ( "definition" ).child ( "animation_atlas" );

        // One Gson is reused for every file; it maps fields by reflection, so the field names are
        // the JSON keys.
        final Gson gson = new GsonBuilder ().setPrettyPrinting ().create ();

        for ( final FileHandle definitionFile : animationDefinitionFiles ) {
            // The output keeps the input's file name, so a rerun overwrites the earlier output.
            final FileHandle fileHandle = atlasDefinitionFolder.child ( definitionFile.name () );

            try ( final BufferedReader reader = new BufferedReader ( definitionFile.reader () ) ) {

                // Definitions with ids below 1000 reference a texture atlas, the rest an animation file.
                final boolean legacy = Integer.parseInt ( definitionFile.nameWithoutExtension () ) < 1000;

                try ( final Writer fileWriter = new FileWriter ( fileHandle.file () ) ) {
                    // nameWithoutExtension drops the extension, so 999.json gives 999 and this
                    // branch, while 1000.json takes the animation file branch.
                    if ( legacy ) {
                        // Gson fills fields without calling the four-argument constructor; a key
                        // missing from the JSON leaves its field at 0.
                        final Animation animation = gson.fromJson ( reader, Animation.class );

                        // Only id and textureAtlasId are copied; type and speed are dropped.
                        final AnimationAtlas atlas = new AnimationAtlas ();
                        atlas.id = animation.id;
                        atlas.textureAtlasId = animation.textureAtlasId;

                        gson.toJson ( atlas, fileWriter );
                    } else {
                        // A missing animationFile stays null, and Gson skips null fields by
                        // default, so the output then holds only id.
                        final AnimationByFile animationByFile = gson.fromJson ( reader, AnimationByFile.class );

                        final AnimationAtlasByFile atlasByFile = new AnimationAtlasByFile ();
                        atlasByFile.id = animationByFile.id;
                        atlasByFile.animationFile = animationByFile.animationFile;

                        gson.toJson ( atlasByFile, fileWriter );
                    }
                }

            } catch ( IOException e ) {
                e.printStackTrace ();
            }

        }
    }

    public static void execute() {
        executeAnimationsToAnimationAtlas ();
    }

    @Override
    public void create () {
        super.create ();

        execute ();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Input shape for ids under 1000.
     */
    static class Animation {

        int id;
        AnimationType type;
        float speed;
        int textureAtlasId;

        public Animation ( int id, AnimationType type, float speed, int textureAtlasId ) {
            this.id = id;
            this.type = type;
            this.speed = speed;
            this.textureAtlasId = textureAtlasId;
        }
    }

    static class AnimationAtlas {

        int id;
        int textureAtlasId;

    }

    /**
     * Input shape for ids of 1000 and above, with animationFile in place of textureAtlasId.
     */
    static class AnimationByFile {

        int id;
        AnimationType type;
        float speed;
        String animationFile;

        public AnimationByFile ( final int id, final AnimationType type, final float speed, final String animationFile ) {
            this.id = id;
            this.type = type;
            this.speed = speed;
            this.animationFile = animationFile;
        }

    }

    static class AnimationAtlasByFile {

        int id;
        String animationFile;

    }

}
