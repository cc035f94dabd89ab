/*
 * Checks how VanitySelections loads, parses and saves the selections file
 * config/tensuramorevanities-client.json. The client starts without that file. The saved helper
 * writes or deletes the file, then resets the private static "loaded" flag by reflection, so the
 * next VanitySelections call reads the file again. All tests share that static state, so each one
 * calls saved first to begin from a known file.
 */
package com.github.prinevo.tensuramorevanities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.prinevo.tensuramorevanities.client.VanitySelections;
import com.github.prinevo.tensuramorevanities.client.VanitySlot;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Job 11: the saved selections in config/tensuramorevanities-client.json.
 */
class VanitySelectionsTest {
    @TempDir
    static Path game;
    /**
     * Nothing is written to this path until saved runs.
     */
    static Path config;

    @BeforeAll
    static void start() throws Exception {
        config = game.resolve("config").resolve("tensuramorevanities-client.json");
        TestGame.start(game);
    }

    /**
     * The selections are read once a run; this writes the file and has the next call read it.
     */
    static void saved(String json) throws Exception {
        Files.createDirectories(config.getParent());
        // Null stands for a missing file, the case where there is nothing to load.
        if (json == null) {
            Files.deleteIfExists(config);
        } else {
            Files.writeString(config, json);
        }
        // Reflection on the private static boolean "loaded"; setBoolean takes null as the target
        // because the field is static. If the field is renamed or its type changes, this helper
        // fails with a reflection exception.
        Field loaded = VanitySelections.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "null", "{\"selected\": "})
    void unreadableFileMeansNoSelections(String json) throws Exception {
        // ValueSource cannot pass null, so the empty string is mapped to "no file". The other two
        // cases are a JSON null literal and a truncated object. In all three cases the slot is
        // unset, and getRaw reports "default".
        saved(json.isEmpty() ? null : json);
        assertNull(VanitySelections.get(VanitySlot.MAIN_HUD));
        assertEquals("default", VanitySelections.getRaw(VanitySlot.MAIN_HUD));
    }

    @Test
    void blankDefaultAndUnparsableValuesAreUnset() throws Exception {
        // A blank value, the word "default" and an unparsable location are all expected to leave
        // their slots unset, so only mana_bar gives a selection.
        saved("""
                {"selected": {"main_hud": " ", "hardcore_hud": "default", "creative_hud": "Not Valid!",
                  "mana_bar": "vanitytest:textures/mana.png"}}""");
        assertNull(VanitySelections.get(VanitySlot.MAIN_HUD));
        assertNull(VanitySelections.get(VanitySlot.HARDCORE_HUD));
        assertNull(VanitySelections.get(VanitySlot.CREATIVE_HUD));
        // For an unset slot, map returns its vanilla texture unchanged.
        assertEquals(VanitySlot.CREATIVE_HUD.vanillaTexture(), VanitySelections.map(VanitySlot.CREATIVE_HUD.vanillaTexture()));
        ResourceLocation mana = ResourceLocation.parse("vanitytest:textures/mana.png");
        assertEquals(mana, VanitySelections.map(VanitySlot.MANA_BAR.vanillaTexture()));
        // Only Tensura's own slot textures are redirected.
        ResourceLocation otherNamespace = ResourceLocation.parse("minecraft:textures/player_hud/mana_bar.png");
        ResourceLocation noSlot = ResourceLocation.parse("tensura:textures/player_hud/other.png");
        assertEquals(otherNamespace, VanitySelections.map(otherNamespace));
        assertEquals(noSlot, VanitySelections.map(noSlot));
    }

    @Test
    void everyChangeIsWritten() throws Exception {
        // Starting with no file means the saved file holds only what this test sets.
        saved(null);
        VanitySelections.set(VanitySlot.HEART, ResourceLocation.parse("vanitytest:heart.png"));
        VanitySelections.set(VanitySlot.AIR, ResourceLocation.parse("vanitytest:air.png"));
        // The comparison is exact text, so it also checks that keys keep the order in which they
        // were set, heart before air.
        assertEquals("{\"heart\":\"vanitytest:heart.png\",\"air\":\"vanitytest:air.png\"}", selectedInFile());
        // Setting null removes the key from the file rather than writing a null value.
        VanitySelections.set(VanitySlot.AIR, null);
        assertEquals("{\"heart\":\"vanitytest:heart.png\"}", selectedInFile());
        VanitySelections.clearSlot(VanitySlot.HEART);
        assertEquals("{}", selectedInFile());
        VanitySelections.set(VanitySlot.AIR, ResourceLocation.parse("vanitytest:air.png"));
        VanitySelections.clearAll();
        assertEquals("{}", selectedInFile());
    }

    private static String selectedInFile() throws Exception {
        // Gson prints the parsed "selected" object compactly, with no spaces, which matches the
        // expected strings above.
        return JsonParser.parseString(Files.readString(config)).getAsJsonObject().get("selected").toString();
    }
}
