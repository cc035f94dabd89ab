/*
 * Keeps the player's per-slot texture overrides and substitutes them for matching Tensura
 * textures. SELECTED maps slot keys to resource location strings and is filled lazily from
 * config/<MODID>-client.json in the game directory. map() is the lookup path: it takes a "tensura"
 * texture, finds its slot by path and returns the chosen override, or the original when there is
 * none. Every mutator loads first and then saves, so the file always reflects the map after each
 * change.
 */
package com.github.prinevo.tensuramorevanities.client;

import com.github.prinevo.tensuramorevanities.TensuraMoreVanities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public final class VanitySelections {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Slot key to texture string; a missing key means the slot uses its default texture.
     */
    private static final Map<String, String> SELECTED = new LinkedHashMap<>();
    private static boolean loaded;

    private VanitySelections() {
    }

    public static void load() {
        if (loaded) {
            return;
        }
        // Marked loaded even when the file is missing or unreadable, so a read failure leaves the
        // map empty and is not retried.
        loaded = true;
        SELECTED.clear();

        Path path = path();
        if (!Files.exists(path)) {
            return;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            SaveData data = GSON.fromJson(reader, SaveData.class);
            if (data != null && data.selected != null) {
                SELECTED.putAll(data.selected);
            }
        } catch (Exception exception) {
            TensuraMoreVanities.LOGGER.warn("Failed to load Tensura More Vanities client selections", exception);
        }
    }

    public static void save() {
        // Marking loaded here stops a later load() from clearing the in-memory map and replacing
        // it with the file contents.
        loaded = true;
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            SaveData data = new SaveData();
            // Copies the map, so the serialized object is a snapshot taken at save time.
            data.selected = new LinkedHashMap<>(SELECTED);
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception exception) {
            TensuraMoreVanities.LOGGER.warn("Failed to save Tensura More Vanities client selections", exception);
        }
    }

    public static ResourceLocation map(ResourceLocation original) {
        load();
        // Only the "tensura" namespace is remapped; for example
        // "tensura:textures/player_hud/mana_bar.png" resolves to MANA_BAR and returns its override
        // if one is set.
        if (!"tensura".equals(original.getNamespace())) {
            return original;
        }

        VanitySlot slot = VanitySlot.byTensuraPath(original.getPath());
        if (slot == null) {
            return original;
        }

        ResourceLocation selected = get(slot);
        return selected == null ? original : selected;
    }

    public static ResourceLocation get(VanitySlot slot) {
        load();
        String value = SELECTED.get(slot.key());
        // Absent, blank and "default" values all mean no override, and an unparseable stored
        // string is treated the same way.
        if (value == null || value.isBlank() || "default".equals(value)) {
            return null;
        }
        try {
            return ResourceLocation.parse(value);
        } catch (Exception exception) {
            return null;
        }
    }

    public static String getRaw(VanitySlot slot) {
        load();
        // Unlike get(), this returns the stored text unparsed, with "default" standing in for an
        // absent entry.
        return SELECTED.getOrDefault(slot.key(), "default");
    }

    public static void set(VanitySlot slot, ResourceLocation texture) {
        load();
        // Null removes the entry rather than storing a marker, which matches how the Default
        // choice carries a null texture.
        if (texture == null) {
            SELECTED.remove(slot.key());
        } else {
            SELECTED.put(slot.key(), texture.toString());
        }
        save();
    }

    public static void clearSlot(VanitySlot slot) {
        load();
        SELECTED.remove(slot.key());
        save();
    }

    public static void clearAll() {
        load();
        SELECTED.clear();
        save();
    }

    private static Path path() {
        return Minecraft.getInstance().gameDirectory.toPath()
                .resolve("config").resolve(TensuraMoreVanities.MODID + "-client.json");
    }

    /**
     * Gson maps the field name "selected" to the JSON key of the same name, so renaming it changes
     * the file format.
     */
    private static final class SaveData {
        Map<String, String> selected = new LinkedHashMap<>();
    }
}
