package com.welmevex.tools;

import com.badlogic.gdx.ApplicationAdapter;
import com.welmevex.entity.AnimationType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Asset tool run as a libGDX application. It rewrites animation folder names in each character's
 * atlas file into the AnimationType region names.
 */
public class CharacterAnimationUpdater extends ApplicationAdapter {

    /**
     * Rewrites the characters' atlas files.
     */
    public static void main ( String[] args ) {
        new CharacterAnimationUpdater ().create ();
    }

    /**
     * Keys are regular expressions given to replaceAll. Values are replacement strings, so a '$'
     * or '\' in a region name would be read as a group reference.
     */
    private final static Map<String,String> replacers;

    static {
        replacers = new HashMap<>();

        replacers.put ( "Attacking/Biting", AnimationType.ATTACK.getRegionName () );
        replacers.put ( "Attacking/Shooting", AnimationType.ATTACK.getRegionName () );
        replacers.put ( "Attacking/Casting Spells", AnimationType.ATTACK.getRegionName () );
        replacers.put ( "Attacking/Flaming", AnimationType.ATTACK.getRegionName () );
        replacers.put ( "Walking/Moving Forward", AnimationType.WALK.getRegionName () );
    }

    @Override
    public void create () {
        super.create ();

        // Absolute path to one workstation. Elsewhere the tool throws at once.
        final File folder = new File ( "/Users/devuser/Documents/workspace/TowerDefense/android/assets/sprites/characters" );
        if ( ! folder.exists () ) {
            throw new RuntimeException ( "Cannot find characters folder." );
        }

        final File[] characterFolders = folder.listFiles ();
        if ( characterFolders == null ) {
            throw new RuntimeException ( "No folders..." );
        }

        for ( final File characterFolder : characterFolders ) {
            // Skips the macOS .DS_Store file, which sits beside the character folders.
            if ( characterFolder.getName ().contains ( "DS_Store" ) ) {
                continue;
            }

            // listFiles gives null when the entry is not a readable directory. A folder with no
            // .atlas file gives an empty array, and is skipped.
            final File[] files = characterFolder.listFiles ( ( dir, name ) -> name.contains ( ".atlas" ) );
            if ( files == null ) {
                throw new RuntimeException ( "Folderfiles is null." );
            }
            if ( files.length == 0 ) {
                continue;
            }

            // Only the first match is used, and listFiles does not define an order.
            final File file = files[0];

            try ( final BufferedReader reader = new BufferedReader ( new FileReader ( file ) ) ) {
                final List < String > lines = reader.lines ().collect ( Collectors.toList () );
                boolean rewrite = false;
                for ( int i = 0; i < lines.size (); i++ ) {
                    final String line = lines.get ( i );

                    // Each replacer works on the original line, so if two keys match one line only
                    // the last in HashMap order is kept.
                    for ( final Map.Entry < String, String > action : replacers.entrySet () ) {
                        final String modifiedLine = line.replaceAll ( action.getKey (), action.getValue () );
                        if ( ! modifiedLine.equals ( line ) ) {
                            lines.set ( i, modifiedLine );
                            rewrite = true;
                        }
                    }
                }

                // Leave the atlas untouched when nothing was replaced.
                if ( ! rewrite ) {
                    continue;
                }

                // The whole file is already held in memory, so truncating it while the reader is
                // still open loses nothing.
                try ( final BufferedWriter writer = new BufferedWriter ( new FileWriter ( file ) ) ) {
                    for ( final String line : lines ) {
                        writer.write ( line );
                        writer.newLine ();
                    }
                }
            } catch ( IOException e ) {
                e.printStackTrace ();
            }
        }

    }

}
