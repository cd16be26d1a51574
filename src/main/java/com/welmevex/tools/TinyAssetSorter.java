/*
 * Copies PNG frame sequences from an import tree into one flat export folder under normalized
 * names, and writes an Android animation-list XML for each sequence. sort first empties and
 * recreates the export folder, then walks import/<character>/PNG Sequences/<sequence>/<frame>.
 * Each frame's new name is stored in a map keyed by its source file, the frames are ordered by the
 * number after the first underscore, and the mapped names become the XML's drawable items. Paths
 * are relative to the working directory.
 */
package com.welmevex.tools;

import com.badlogic.gdx.ApplicationAdapter;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyAssetSorter extends ApplicationAdapter {

    /**
     * Sorts the working directory's dev_assets/tiny_parser/import into its export folder.
     */
    public static void main(String[] args) {
        // create is called directly rather than through a libGDX application backend.
        new TinyAssetSorter().create();
    }

    @Override
    public void create() {
        sort();
    }

    private void sort() {
        File exportDirectory = new File("dev_assets/tiny_parser/export/");
        if (exportDirectory.exists()) {
            // A folder is deleted only once it is empty; the export holds files alone.
            for (File exported : exportDirectory.listFiles()) {
                exported.delete();
            }
            // Deleting and recreating leaves an empty folder, so frames from earlier runs do not
            // linger.
            exportDirectory.delete();
            exportDirectory.mkdir();
        } else {
            exportDirectory.mkdir();
        }
        for (File dir : new File("dev_assets/tiny_parser/import/").listFiles()) {
            if (dir.getName().equals(".DS_Store")) continue;
            // A character folder without a PNG Sequences folder makes listFiles return null; the
            // resulting NullPointerException is printed and the loop moves on to the next
            // character.
            try {
                for (File parent : new File(dir.getAbsolutePath() + "/PNG Sequences/").listFiles()) {
                    if (parent.getAbsolutePath().contains(".DS_Store")) continue;
                    Map<File, String> map = new HashMap<>();
                    File[] files = parent.listFiles();
                    for (File child : files) {
                        if (!child.getAbsolutePath().contains(".DS_Store")) {
                            // Copy input
                            String prefix = "character_" + parse(dir.getName());
                            prefix += "_sprites_" + parse(parent.getName());
                            prefix += parse(child.getName()).replaceAll(parse(parent.getName()), "");
                            // Normalizing the joined name again collapses double underscores
                            // formed where the pieces meet.
                            prefix = parse(prefix);
                            File out = new File(exportDirectory.getAbsolutePath() + "/" + prefix);
                            // createNewFile leaves an existing file in place, and Files.copy then
                            // overwrites its content.
                            out.createNewFile();
                            Files.copy(child, out);
                            map.put(child, prefix);
                        }
                    }
                    // Create animation resource
                    List<File> list = new ArrayList<>(map.keySet());
                    // Frames sort numerically by the token after the first underscore of the
                    // extensionless source name, so Idle_10 follows Idle_9; every frame name needs
                    // such a numeric token.
                    Collections.sort(list, new Comparator<File>() {
                        @Override
                        public int compare(File f1, File f2) {
                            return Integer.compare(Integer.parseInt(Files.getNameWithoutExtension(f1.getName())
                                    .split("_")[1]),
                                    Integer.parseInt(Files.getNameWithoutExtension(f2.getName())
                                            .split("_")[1]));
                        }
                    });
                    StringBuilder xml = new StringBuilder();
                    xml.append("<animation-list android:id=\"@+id/selected\" android:oneshot=\"false\" " +
                            "xmlns:android=\"http://schemas.android.com/apk/res/android\">");
                    xml.append("\n");
                    for (File f : list) {
                        String path = map.get(f);
                        if (path == null) throw new IllegalStateException("Name for image cannot be null!");
                        xml.append("\t");
                        xml.append("<item android:drawable=\"@drawable/");
                        // Drawable references drop the extension, e.g.
                        // @drawable/character_knight_one_sprites_idle_003; each frame lasts 50 ms,
                        // and oneshot false makes the list loop.
                        xml.append(Files.getNameWithoutExtension(path));
                        xml.append("\" android:duration=\"50\"/>");
                        xml.append("\n");
                    }
                    xml.append("</animation-list>");
                    // The XML is named after character and sequence, e.g.
                    // character_knight_one_animations_idle.xml, and sits beside the frames.
                    String path = exportDirectory + "/" + "character_" + parse(dir.getName()) + "_animations_" + parse(parent.getName()) + ".xml";
                    File anim = new File(path);
                    Files.write(xml.toString(), anim, Charset.defaultCharset());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String parse(String input) {
        // Lowercases the input, turns spaces and hyphens into underscores, then collapses pairs in
        // a single pass, so "a - b" becomes a___b and then a__b.
        return input.toLowerCase().replaceAll(" ", "_").replaceAll("-", "_").replaceAll("__", "_");
    }
}
