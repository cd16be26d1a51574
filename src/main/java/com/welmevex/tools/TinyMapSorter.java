/*
 * Moves map art from three category folders of an import tree into matching export folders,
 * renaming each file with a map_<identity>_ prefix and a normalized name. All work happens in the
 * constructor, which main calls with the first argument parsed as the identity; a missing import
 * folder ends it without output.
 */
package com.welmevex.tools;

import com.badlogic.gdx.ApplicationAdapter;

import java.io.File;

public class TinyMapSorter extends ApplicationAdapter {

    /**
     * Sorts the working directory's dev_assets/map_sorter/import into its export folder, for the
     * map whose identity is the first argument.
     */
    public static void main(String[] args) {
        new TinyMapSorter(Integer.parseInt(args[0]));
    }

    public TinyMapSorter(int identity) {
        File inputDirectory = new File("dev_assets/map_sorter/import/");
        File outputDirectory = new File("dev_assets/map_sorter/export/");
        if (!inputDirectory.exists()) return;
        if (!outputDirectory.exists()) {
            outputDirectory.mkdir();
        }
        for (String s : new String[] {"/Buildings", "/Environment", "/Ground Tiles"}) {
            for (File f : new File(inputDirectory.getAbsolutePath() + s).listFiles()) {
                // For identity 3, Top-Down Tileset - Grass.png becomes
                // top_down_tileset___grass.png, then top_down_tileset_grass.png, and after both
                // prefixes are stripped, map_3_grass.png.
                String name = "map_" + identity + "_" + f.getName()
                        .toLowerCase()
                        .replaceAll("-", "_")
                        .replaceAll(" ", "_")
                        .replaceAll("___", "_")
                        .replaceAll("top_down_", "")
                        .replaceAll("tileset_", "");
                File dir = new File(outputDirectory.getAbsolutePath() + s);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File out = new File(dir.getAbsolutePath() + "/" + name);
                // An existing target is removed first so renameTo can move the file, which takes
                // the source out of the import tree.
                if (out.exists()) out.delete();
                f.renameTo(out);
            }
        }
    }
}
