/*
 * Discovers vanity packs from JSON resources and turns them into per-slot texture choices. Every
 * resource ending in ".json" under the "vanities" resource folder is parsed into a VanityPack
 * whose textures map is keyed by VanitySlot key. The list is built lazily on first access and
 * cached until reload() clears the flag. choicesFor() then offers a Default entry plus one entry
 * for each pack that supplies the requested slot.
 */
package com.github.prinevo.tensuramorevanities.client;

import com.github.prinevo.tensuramorevanities.TensuraMoreVanities;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

public final class VanityCatalog {
    /**
     * Cached packs in the order they were read; packs() hands out this same list rather than a
     * copy.
     */
    private static final List<VanityPack> PACKS = new ArrayList<>();
    private static boolean loaded;

    private VanityCatalog() {
    }

    /**
     * Triggers the lazy load, so the first call reads the resource manager.
     */
    public static List<VanityPack> packs() {
        load();
        return PACKS;
    }

    public static List<TextureChoice> choicesFor(VanitySlot slot) {
        load();
        List<TextureChoice> choices = new ArrayList<>();
        // A null texture marks the Default choice, meaning no override for the slot.
        choices.add(new TextureChoice("Default", null));

        for (VanityPack pack : PACKS) {
            ResourceLocation texture = pack.textures().get(slot.key());
            if (texture != null) {
                choices.add(new TextureChoice(pack.name(), texture));
            }
        }

        return choices;
    }

    /**
     * Clearing the flag first is what lets load() rebuild; without it the cached list would be
     * returned unchanged.
     */
    public static void reload() {
        loaded = false;
        load();
    }

    private static void load() {
        if (loaded) {
            return;
        }
        // The flag is set before reading, so a failed load is not retried until reload() is
        // called.
        loaded = true;
        PACKS.clear();

        try {
            Map<ResourceLocation, Resource> resources = Minecraft.getInstance().getResourceManager()
                    .listResources("vanities", id -> id.getPath().endsWith(".json"));

            // Each file has its own try block, so one malformed pack is logged and skipped without
            // stopping the rest.
            for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
                try (Reader reader = entry.getValue().openAsReader()) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    // A pack without a "name" falls back to its resource location string as the
                    // display name.
                    String name = root.has("name") ? root.get("name").getAsString() : entry.getKey().toString();
                    JsonObject textures = root.has("textures") && root.get("textures").isJsonObject()
                            ? root.getAsJsonObject("textures") : new JsonObject();
                    Map<String, ResourceLocation> packTextures = new LinkedHashMap<>();

                    // Keys go through slotByJsonKey, so {"analysis_overlay": "ns:path"} is stored
                    // under ANALYSIS_ENTITY's key "analysis_entity"; unknown keys are dropped.
                    for (Map.Entry<String, JsonElement> texture : textures.entrySet()) {
                        VanitySlot slot = slotByJsonKey(texture.getKey());
                        if (slot == null) {
                            continue;
                        }
                        // A value that is not a string or does not parse as a resource location is
                        // skipped silently, and the rest of the pack is kept.
                        try {
                            packTextures.put(slot.key(), ResourceLocation.parse(texture.getValue().getAsString()));
                        } catch (Exception ignored) {
                        }
                    }

                    // Packs with no usable slot textures are left out, so they never appear as
                    // choices.
                    if (!packTextures.isEmpty()) {
                        PACKS.add(new VanityPack(entry.getKey(), name, packTextures));
                    }
                } catch (Exception exception) {
                    TensuraMoreVanities.LOGGER.warn("Failed to read vanity pack {}", entry.getKey(), exception);
                }
            }
        } catch (Exception exception) {
            TensuraMoreVanities.LOGGER.warn("Failed to load vanity catalog", exception);
        }
    }

    /**
     * Accepts a slot's own key first, then two aliases that match the file names of the analysis
     * overlay textures; anything else yields null.
     */
    private static VanitySlot slotByJsonKey(String key) {
        VanitySlot direct = VanitySlot.byKey(key);
        if (direct != null) {
            return direct;
        }
        return switch (key) {
            case "analysis_overlay" -> VanitySlot.ANALYSIS_ENTITY;
            case "analysis_overlay_blocks" -> VanitySlot.ANALYSIS_BLOCK;
            default -> null;
        };
    }

    public record VanityPack(ResourceLocation id, String name, Map<String, ResourceLocation> textures) {
    }

    public record TextureChoice(String name, ResourceLocation texture) {
    }
}
