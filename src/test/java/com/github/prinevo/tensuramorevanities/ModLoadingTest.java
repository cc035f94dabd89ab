package com.github.prinevo.tensuramorevanities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.prinevo.tensuramorevanities.client.VanitySelections;
import com.github.prinevo.tensuramorevanities.client.VanitySlot;
import com.github.prinevo.tensuramorevanities.client.screen.TensuraVanityScreen;
import com.github.prinevo.tensuramorevanities.client.screen.widget.VanityTabButton;

import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 1, 2 and 12: the mod as the loader starts it, with its mixins applied to Tensura.
 */
class ModLoadingTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        Path config = Files.createDirectories(game.resolve("config")).resolve("tensuramorevanities-client.json");
        Files.writeString(config, "{\"selected\": {\"mana_bar\": \"vanitytest:textures/red.png\"}}");
        TestGame.pack(game, "red", "{\"textures\": {\"mana_bar\": \"vanitytest:textures/red.png\"}}", "textures/red.png");
        TestGame.start(game);
        // Loaded when the mod was constructed: a later change of the file is not read.
        Files.delete(config);
    }

    @Test
    void savedSelectionsAreLoadedAtStart() {
        assertEquals(ResourceLocation.parse("vanitytest:textures/red.png"), VanitySelections.get(VanitySlot.MANA_BAR));
    }

    @Test
    void tensuraMenusGetTheVanityTab() {
        List<SimpleButton> tabs = ScreenHelper.getMenuTabs(1, 100, 50);
        assertEquals(5, tabs.size());
        SimpleButton vanity = tabs.get(4);
        assertInstanceOf(VanityTabButton.class, vanity);
        assertEquals(List.of(333, 184), List.of(vanity.getX(), vanity.getY()));
        // None while the vanity screen itself is the current tab.
        assertTrue(ScreenHelper.getMenuTabs(8, 100, 50).stream().noneMatch(VanityTabButton.class::isInstance));

        assertEquals("Vanities", ScreenHelper.getMenuName(8).getString());
        ScreenHelper.openScreen(8);
        assertInstanceOf(TensuraVanityScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void hudDrawsTheSelectedTextures() throws Exception {
        BufferedImage hud = TestGame.frame(game, "hud");
        // The mana bar (renderWithFlipping) is drawn from the pack, the main HUD stays Tensura's.
        assertEquals(TestGame.RED, TestGame.pixel(hud, 30, 108));
        assertNotEquals(TestGame.RED, TestGame.pixel(hud, 30, 20));

        VanitySelections.set(VanitySlot.ANALYSIS_ENTITY, ResourceLocation.parse("vanitytest:textures/red.png"));
        VanitySelections.set(VanitySlot.OVERLAY_FREEZING, ResourceLocation.parse("vanitytest:textures/red.png"));
        hud = TestGame.frame(game, "hud");
        // The entity analysis panel (the overload with a scale) and the freezing screen overlay.
        assertEquals(TestGame.RED, TestGame.pixel(hud, 50, 400));
        int overlay = TestGame.pixel(hud, 427, 240);
        assertTrue((overlay >> 16 & 0xFF) > (overlay >> 8 & 0xFF), Integer.toHexString(overlay));
    }
}
