/*
 * Extends a JSON list of label definitions with generated entries and writes the result to a
 * second file. main parses the source with a plain Gson, appends fifty groups of four labels
 * numbered after the last entry's id, and serializes the whole list through a Gson whose adapter
 * writes four fields per label. The source must hold at least one entry, because the next id is
 * taken from the last one.
 */
package com.welmevex.tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class LabelDefinitionPopulator {

    public static void main(String[] args) {
        // Used only for writing, and emits just id, parentInterface, text and font; its read
        // returns null, so parsing goes through readingGson.
        Gson writingGson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(GameInterfaceLabelDefinition.class,
                new TypeAdapter<GameInterfaceLabelDefinition>() {
            @Override
            public void write(JsonWriter out, GameInterfaceLabelDefinition value) throws IOException {
                out.beginObject();
                {
                    out.name("id").value(value.id());
                    out.name("parentInterface").value(value.getParentInterface());
                    out.name("text").value(value.getText());
                    out.name("font").value(value.getFont());
                }
                out.endObject();
            }

            @Override
            public GameInterfaceLabelDefinition read(JsonReader in) throws IOException {
                return null;
            }
        }).create();
        Gson readingGson = new GsonBuilder().setPrettyPrinting().create();
        File src = new File("/Users/developer/Documents/workspace/TowerDefense/android/assets/definition" +
                "/label_definition.json");
        File dst = new File("/Users/developer/Documents/workspace/TowerDefense/android/assets/definition" +
                "/label_definition_debug.json");
        // A missing source stops the run before any output file is created or changed.
        if (!src.exists()) throw new IllegalStateException("Definition file does not exist.");
        try (BufferedReader br = new BufferedReader(new FileReader(src))) {
            List<GameInterfaceLabelDefinition> definitions = readingGson.fromJson(br, new TypeToken<List<
                    GameInterfaceLabelDefinition>>() {
            }.getType());
            // Ids continue from the last element rather than the largest id; with a last id of 30,
            // the first group gets 31 to 34 and the final group (j = 196) gets 227 to 230.
            int i = definitions.get(definitions.size()-1).id();

            // j steps by four, so the loop runs 50 times and adds 200 labels, all under parent 14.
            for (int j = 0; j < 200; j+=4) {
                definitions.add(new GameInterfaceLabelDefinition(1+i+j, 14, "Description 1", "font_roboto_32pt"));
                definitions.add(new GameInterfaceLabelDefinition(2+i+j, 14, "Description 2", "font_roboto_32pt"));
                definitions.add(new GameInterfaceLabelDefinition(3+i+j, 14, "1/100", "font_roboto_48pt"));
                definitions.add(new GameInterfaceLabelDefinition(4+i+j, 14, "200", "font_roboto_32pt"));
            }

            // An existing debug file is overwritten, since FileWriter truncates it on opening.
            if (!dst.exists()) {
                dst.createNewFile();
            }
            // The writer comes from writingGson so its pretty-printing applies, and
            // try-with-resources flushes and closes it.
            try (JsonWriter writer = writingGson.newJsonWriter(new FileWriter(dst))) {
                // The list's type token lets Gson pick the registered element adapter, so every
                // label goes through the custom write.
                writingGson.toJson(definitions, new TypeToken<List<GameInterfaceLabelDefinition>>() {
                }.getType(), writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
