/*
 * Stand-in for the host: Minecraft's resource manager (not served here). The enabled packs are
 * the class path's resources (the mods' own) and each folder under <gameDir>/resourcepacks/; a
 * later pack wins over an earlier one for the same file.
 */
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final File gameDirectory;

    public ResourceManager(File gameDirectory) {
        this.gameDirectory = gameDirectory;
    }

    public Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) {
        // Entries sort by the whole "namespace:path" text. The game's ResourceLocation order
        // compares the path before the namespace.
        Map<ResourceLocation, Resource> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (Path assets : assetFolders()) {
            try (Stream<Path> files = Files.walk(assets)) {
                files.filter(Files::isRegularFile).forEach(file -> {
                    String[] parts = assets.relativize(file).toString().replace(File.separatorChar, '/').split("/", 2);
                    try {
                        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]);
                        if (parts[1].startsWith(folder + "/") && filter.test(id)) {
                            found.put(id, new Resource(file));
                        }
                    } catch (RuntimeException invalid) {
                        // Files whose names are no valid location are not resources.
                    }
                });
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return found;
    }

    public Optional<Resource> getResource(ResourceLocation id) {
        Resource found = null;
        for (Path assets : assetFolders()) {
            Path file = assets.resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(file)) {
                found = new Resource(file);
            }
        }
        return Optional.ofNullable(found);
    }

    private List<Path> assetFolders() {
        List<Path> folders = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets"))) {
                folders.add(Path.of(url.toURI()));
            }
            // Only folders count as packs here, and all of them are used in name order. The game
            // also loads zip packs and uses only the packs selected in its options, in the order
            // set there.
            File[] packs = new File(gameDirectory, "resourcepacks").listFiles(File::isDirectory);
            if (packs != null) {
                Arrays.sort(packs);
                for (File pack : packs) {
                    if (new File(pack, "assets").isDirectory()) {
                        folders.add(pack.toPath().resolve("assets"));
                    }
                }
            }
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return folders;
    }
}
