/*
 * Checks the catalog of vanity packs that the client builds from the vanity JSON files in the game
 * directory's resource packs. Setup writes four packs before the client starts: one named pack
 * with valid, unknown and malformed entries, one without a name, one whose only entry is unusable,
 * and one with truncated JSON. Tests run in method-name order because reloadRescansThePacks adds a
 * fifth pack that maps main_hud, and choicesStartWithDefaultThenEachPackOfTheSlot expects MAIN_HUD
 * to have only the default choice, so it must run before that reload.
 */
package com.github.prinevo.tensuramorevanities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.prinevo.tensuramorevanities.client.VanityCatalog;
import com.github.prinevo.tensuramorevanities.client.VanitySlot;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 10: the pack catalog, read from the resource packs of the game directory.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class VanityCatalogTest {
    /**
     * Static, so all tests of the class share one game directory and one started client.
     */
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        // Only JSON is written here, no texture files. "no_such_slot" names no slot, "heart" holds
        // an unparsable location and "armor" maps to an object rather than a string, so none of
        // the three should reach the catalog.
        TestGame.pack(game, "dark", """
                {"name": "Dark", "textures": {
                  "mana_bar": "vanitytest:textures/dark/mana.png",
                  "analysis_overlay": "vanitytest:textures/dark/entity.png",
                  "analysis_overlay_blocks": "vanitytest:textures/dark/blocks.png",
                  "no_such_slot": "vanitytest:textures/dark/x.png",
                  "heart": "Not A Location!",
                  "armor": {}
                }}""");
        // With no "name", the pack is expected to be listed under its JSON file's location,
        // vanitytest:vanities/nameless.json.
        TestGame.pack(game, "nameless", "{\"textures\": {\"heart\": \"vanitytest:heart.png\"}}");
        TestGame.pack(game, "empty", "{\"name\": \"Empty\", \"textures\": {\"heart\": \"Bad Location\"}}");
        TestGame.pack(game, "broken", "{\"name\": ");
        // The client starts only after every pack is on disk, so the first scan sees all four.
        TestGame.start(game);
    }

    @Test
    void catalogKeepsUsableTexturesOfEveryPack() {
        List<VanityCatalog.VanityPack> packs = VanityCatalog.packs();
        // "empty" maps no usable texture and "broken" is no JSON: both are left out.
        assertEquals(List.of("Dark", "vanitytest:vanities/nameless.json"), packs.stream().map(VanityCatalog.VanityPack::name).toList());
        // The two analysis aliases name their slots; unknown keys and bad locations are skipped.
        assertEquals(Map.of(
                "mana_bar", ResourceLocation.parse("vanitytest:textures/dark/mana.png"),
                "analysis_entity", ResourceLocation.parse("vanitytest:textures/dark/entity.png"),
                "analysis_block", ResourceLocation.parse("vanitytest:textures/dark/blocks.png")), packs.get(0).textures());
    }

    @Test
    void choicesStartWithDefaultThenEachPackOfTheSlot() {
        // The default choice comes first and carries a null texture, the value that means
        // Tensura's own texture.
        assertEquals(List.of(new VanityCatalog.TextureChoice("Default", null),
                new VanityCatalog.TextureChoice("vanitytest:vanities/nameless.json", ResourceLocation.parse("vanitytest:heart.png"))),
                VanityCatalog.choicesFor(VanitySlot.HEART));
        // No pack maps main_hud before the reload, so the list holds only the default choice.
        assertEquals(1, VanityCatalog.choicesFor(VanitySlot.MAIN_HUD).size());
    }

    @Test
    void reloadRescansThePacks() throws Exception {
        TestGame.pack(game, "later", "{\"name\": \"Later\", \"textures\": {\"main_hud\": \"vanitytest:hud.png\"}}");
        // A pack written after start stays unseen until reload() scans the packs again.
        assertEquals(1, VanityCatalog.choicesFor(VanitySlot.MAIN_HUD).size());
        VanityCatalog.reload();
        assertEquals("Later", VanityCatalog.choicesFor(VanitySlot.MAIN_HUD).get(1).name());
    }
}
