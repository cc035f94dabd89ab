/*
 * Drives the client through Main.run text commands ("open N", "click X Y", "scroll X Y STEPS") and
 * TestGame.frame renders, then checks the vanity tab that is added to Tensura menus and the vanity
 * screen's slot folders, sets list and footer buttons. Setup writes sixteen packs that map
 * main_hud, p00 to p15, and a "shadow" pack, then starts the client. Only p00 also maps
 * main_hud_bars and only p00 ships its texture file. Every test shares the static VanitySelections
 * state, so a test that reads a selection made by clicking first clears all or sets the slots it
 * checks.
 */
package com.github.prinevo.tensuramorevanities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.prinevo.tensuramorevanities.client.VanitySelections;
import com.github.prinevo.tensuramorevanities.client.VanitySlot;
import com.github.prinevo.tensuramorevanities.client.screen.widget.VanityTabButton;

import io.github.manasmods.tensura.client.screen.MenuScreen;
import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 3 to 9: the vanity tab on Tensura's menus and the vanity screen, driven by the client's
 * commands on its 854x480 window.
 */
class VanityMenuTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        // Sixteen sets for the main HUD, more than the 14 rows the sets list shows.
        TestGame.pack(game, "p00", "{\"textures\": {\"main_hud\": \"vanitytest:p00.png\", \"main_hud_bars\": \"vanitytest:p00.png\"}}", "p00.png");
        // Packs p01 to p15 write no texture file. They only give the sets list of the Main HUD
        // slot enough rows to scroll.
        for (int i = 1; i < 16; i++) {
            TestGame.pack(game, String.format("p%02d", i), String.format("{\"textures\": {\"main_hud\": \"vanitytest:p%02d.png\"}}", i));
        }
        // The shadow pack is the only one mapping overlay_shadow_border, the slot that the scroll
        // test reaches at the end of the folder list.
        TestGame.pack(game, "shadow", "{\"textures\": {\"overlay_shadow_border\": \"vanitytest:shadow.png\"}}");
        TestGame.start(game);
    }

    /**
     * Builds the same vanitytest locations that the packs above write, so the assertions can
     * compare the selections against them.
     */
    private static ResourceLocation texture(String name) {
        return ResourceLocation.parse("vanitytest:" + name + ".png");
    }

    /**
     * Collects the vanity tabs among the current screen's children. The tests use the list's size
     * to count tabs and its first entry to read the tab's position.
     */
    private static List<VanityTabButton> vanityTabs() {
        return Minecraft.getInstance().screen.children().stream()
                .filter(VanityTabButton.class::isInstance).map(VanityTabButton.class::cast).toList();
    }

    @Test
    void tabIsAddedOnceToTensuraMenusOnly() {
        // In the stub, menu 4 fills the window and builds its own top tabs rather than calling
        // getMenuTabs, so the single tab expected at 233, 134 can only come from the mod.
        Main.run("open 4");
        Screen menu = Minecraft.getInstance().screen;
        assertEquals(1, vanityTabs().size());
        assertEquals(List.of(233, 134), List.of(vanityTabs().get(0).getX(), vanityTabs().get(0).getY()));
        // Reopening the same screen instance runs its init again. The count must stay at 1, so the
        // tab is not added a second time.
        ScreenHelper.openScreen(menu);
        assertEquals(1, vanityTabs().size());
        // Menu 1 already has it from getMenuTabs.
        Main.run("open 1");
        assertEquals(1, vanityTabs().size());

        // Menu 8 is the vanity screen itself, which gets no tab.
        Main.run("open 8");
        assertEquals(List.of(), vanityTabs());
        // A plain Screen that is not a SimpleScreen gets no tab, even though it holds a top-tab
        // button.
        ScreenHelper.openScreen(new Screen(Component.translatable("other")) {
            @Override
            protected void init() {
                addRenderableWidget(new SimpleButton(10, 10, 24, 21, ScreenHelper.TOP_TAB, null, title, self -> { }));
            }
        });
        assertEquals(List.of(), vanityTabs());

        // A menu whose window is all taken has no spot for the tab.
        ScreenHelper.openScreen(new SimpleScreen(Component.translatable("full"), 100, 100) {
            @Override
            protected void init() {
                super.init();
                // This button covers the whole window, so no free spot is left. get(0) would throw
                // if no tab were added at all, so the assertion also shows that the tab is added
                // but hidden.
                addRenderableWidget(new SimpleButton(0, 0, width, height, ScreenHelper.TOP_TAB, null, title, self -> { }));
                addRenderableWidget(new SimpleButton(10, 10, 24, 21, ScreenHelper.TOP_TAB, null, title, self -> { }));
            }
        });
        assertFalse(vanityTabs().get(0).visible);
    }

    @Test
    void tabIsPlacedAndDrawnOnEachFrame() throws Exception {
        Main.run("open 4");
        VanityTabButton tab = vanityTabs().get(0);
        // The tab is moved off its spot by hand. The render then puts it back at 233, which shows
        // that it is placed again on each frame.
        tab.setX(0);
        BufferedImage frame = TestGame.frame(game, "render");
        assertEquals(233, tab.getX());
        // The figure's head outline, then its hovered color.
        assertEquals(0xFF83F4FF, TestGame.pixel(frame, 238, 138));
        frame = TestGame.frame(game, "render", "240", "140");
        assertEquals(0xFFBFFFFF, TestGame.pixel(frame, 238, 138));
    }

    @Test
    void clickingTheTabOpensTheVanityScreen() {
        Main.run("open 4");
        assertEquals("clicked; screen: TensuraVanityScreen", Main.run("click 240 140"));
    }

    @Test
    void foldersCollapseAndSlotsAreSelected() {
        // Selections left by earlier tests are cleared so the null checks below depend only on
        // this test's clicks.
        VanitySelections.clearAll();
        Main.run("open 8");
        // Collapsing "HUDs" brings "Bars" to row 1 and "Main HUD Bars" to row 2.
        Main.run("click 100 90");
        // Clicking at x 100, y 90 toggles the HUDs folder row. The rows at y 108 and 125 are rows
        // 1 and 2, and x 300, y 120 is the first pack row of the sets list, p00 as the assertion
        // shows.
        Main.run("click 100 125");
        Main.run("click 300 120");
        assertEquals(texture("p00"), VanitySelections.get(VanitySlot.MAIN_HUD_BARS));
        // The same click expands HUDs again, so row 1 at y 108 is Main HUD once more.
        Main.run("click 100 90");
        Main.run("click 100 108");
        Main.run("click 300 120");
        assertEquals(texture("p00"), VanitySelections.get(VanitySlot.MAIN_HUD));

        // Scrolled to the end, the last of the 18 rows shown is the last slot, and back at the top
        // the first.
        for (int i = 0; i < 60; i++) {
            // Sixty steps is more than the list needs to reach its end, so the extra steps are
            // expected to stop at the last position.
            Main.run("scroll 100 200 -1");
        }
        Main.run("click 100 395");
        Main.run("click 300 120");
        assertEquals(texture("shadow"), VanitySelections.get(VanitySlot.OVERLAY_SHADOW_BORDER));
        for (int i = 0; i < 60; i++) {
            Main.run("scroll 100 200 1");
        }
        // Back at the top, row 1 is Main HUD again, and the sets row at y 96 is the default
        // choice, which clears the slot to null.
        Main.run("click 100 108");
        Main.run("click 300 96");
        assertNull(VanitySelections.get(VanitySlot.MAIN_HUD));
    }

    @Test
    void setsArePickedPreviewedAndScrolled() throws Exception {
        VanitySelections.clearAll();
        Main.run("open 8");
        // The assertion shows that a newly opened vanity screen has Main HUD as its current slot,
        // so no folder click is needed.
        Main.run("click 300 120");
        assertEquals(texture("p00"), VanitySelections.get(VanitySlot.MAIN_HUD));
        // The preview shows the pack's red texture.
        assertEquals(TestGame.RED, TestGame.pixel(TestGame.frame(game, "render"), 651, 232));
        Main.run("click 300 96");
        assertNull(VanitySelections.get(VanitySlot.MAIN_HUD));

        // 17 sets in 14 rows: scrolled to the end, the last row is the last set.
        for (int i = 0; i < 10; i++) {
            // The 17 sets are the default choice plus the 16 packs, three more than the 14 visible
            // rows. Ten steps scroll past the end, and row y 401 is then the last set, p15.
            Main.run("scroll 300 200 -1");
        }
        Main.run("click 300 401");
        assertEquals(texture("p15"), VanitySelections.get(VanitySlot.MAIN_HUD));
    }

    @Test
    void footerResetsTheSlotAndClearsAll() {
        Main.run("open 8");
        VanitySelections.set(VanitySlot.MAIN_HUD, texture("p01"));
        VanitySelections.set(VanitySlot.HEART, texture("p01"));
        // The footer button at x 350 resets only the current slot, Main HUD, so Heart keeps its
        // value until the button at x 500 clears all.
        Main.run("click 350 460");
        assertNull(VanitySelections.get(VanitySlot.MAIN_HUD));
        assertEquals(texture("p01"), VanitySelections.get(VanitySlot.HEART));
        Main.run("click 500 460");
        assertNull(VanitySelections.get(VanitySlot.HEART));
    }

    @Test
    void topTabsOpenTensuraMenus() {
        Main.run("open 8");
        // This point hits top tab 1 of the vanity screen, which opens Tensura menu 1.
        Main.run("click 20 15");
        assertEquals(1, assertInstanceOf(MenuScreen.class, Minecraft.getInstance().screen).id);
    }
}
