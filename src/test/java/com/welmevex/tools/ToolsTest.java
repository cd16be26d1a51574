/*
 * Each test makes a fresh directory under target, writes the input a tool reads by relative path,
 * runs that tool's main in a child JVM with the directory as its working directory, then checks
 * the files it leaves there. A child process is used because a running JVM cannot change its own
 * working directory, and the tools resolve their paths against it.
 */
package com.welmevex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Runs the asset tools as their commands do, each in a working directory of the build folder that
 * holds the input made for it.
 */
class ToolsTest {

    /**
     * Resolved against the test JVM's working directory, not a tool's, so it points at the
     * project's shipped definitions.
     */
    private static final Path DEFINITIONS = Path.of("src/main/resources/definition");

    @Test
    void theAssetSorterCopiesTheFramesAndListsThemInNumberOrder() throws Exception {
        final Path directory = workingDirectory();
        final Path frames = Files.createDirectories(directory.resolve("dev_assets/tiny_parser/import/Stone Golem/PNG Sequences/Walk Cycle"));
        // Frame 10 and frame 9 sort the other way as strings, so the order asserted below shows a
        // numeric sort; the tool must also exit 0 with a non-PNG file in the folder.
        Files.write(frames.resolve("Walk Cycle_10.png"), new byte[]{1});
        Files.write(frames.resolve("Walk Cycle_9.png"), new byte[]{2});
        Files.write(frames.resolve(".DS_Store"), new byte[]{3});

        run(TinyAssetSorter.class, directory);

        final Path export = directory.resolve("dev_assets/tiny_parser/export");
        // Worked: folder "Stone Golem" and frame "Walk Cycle_10.png" give
        // character_stone_golem_sprites_walk_cycle_10.png in lower case with underscores.
        assertTrue(Files.exists(export.resolve("character_stone_golem_sprites_walk_cycle_10.png")));
        final String animation = Files.readString(export.resolve("character_stone_golem_animations_walk_cycle.xml"));
        // The closing quote in each search string makes it match only where the frame name ends.
        assertTrue(animation.indexOf("walk_cycle_9\"") < animation.indexOf("walk_cycle_10\""));
    }

    @Test
    void theMapSorterMovesEachAssetUnderItsMapsName() throws Exception {
        final Path directory = workingDirectory();
        // Only Ground Tiles gets a file, so the tool must run with empty Buildings and Environment
        // folders.
        for (String folder : new String[]{"Buildings", "Environment", "Ground Tiles"}) {
            Files.createDirectories(directory.resolve("dev_assets/map_sorter/import/" + folder));
        }
        final Path grass = Files.write(directory.resolve("dev_assets/map_sorter/import/Ground Tiles/Top-Down Tileset Grass.png"), new byte[]{1});

        // Worked: with argument "3", "Top-Down Tileset Grass.png" becomes map_3_grass.png under
        // the same folder name.
        run(TinyMapSorter.class, directory, "3");

        assertTrue(Files.exists(directory.resolve("dev_assets/map_sorter/export/Ground Tiles/map_3_grass.png")));
        // The input file must be gone, so the asset is moved rather than copied.
        assertFalse(Files.exists(grass));
    }

    @Test
    void definitionToFilesWritesTheAtlasOfEachShippedAnimation() throws Exception {
        final Path directory = workingDirectory();
        final Path animations = Files.createDirectories(directory.resolve("definition/animation"));
        // The output folder is made empty beforehand, and the tool writes an atlas there for each
        // copied animation.
        Files.createDirectories(directory.resolve("definition/animation_atlas"));
        try (Stream<Path> files = Files.list(DEFINITIONS.resolve("animation"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, animations.resolve(file.getFileName()));
            }
        }

        run(DefinitionToFiles.class, directory);

        try (Stream<Path> files = Files.list(DEFINITIONS.resolve("animation_atlas"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Compares parsed JSON, so whitespace and layout do not matter; a shipped atlas
                // the tool did not write makes readString throw.
                assertEquals(JsonParser.parseString(Files.readString(file)), JsonParser.parseString(
                        Files.readString(directory.resolve("definition/animation_atlas").resolve(file.getFileName()))));
            }
        }
    }

    private static Path workingDirectory() throws IOException {
        // The target folder is created first because createTempDirectory needs an existing parent;
        // each call gives a new "tool" folder.
        return Files.createTempDirectory(Files.createDirectories(Path.of("target")), "tool");
    }

    /**
     * Runs the tool's main in a new virtual machine whose working directory is the one given.
     */
    private static void run(Class<?> tool, Path directory, String... args) throws Exception {
        // Uses the java binary of the running JVM and the test's own class path, so the child
        // loads the same tool classes.
        final List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), tool.getName()));
        command.addAll(List.of(args));
        // inheritIO sends the tool's output to the test's console.
        final Process process = new ProcessBuilder(command).directory(directory.toFile()).inheritIO().start();
        // waitFor returns false after 60 seconds, failing the test before exitValue is read.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
    }
}
