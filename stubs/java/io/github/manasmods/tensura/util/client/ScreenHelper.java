/*
 * Stand-in for the host: Tensura's menu helpers (not served here). Menus 1 to 4 are MenuScreens;
 * the tab column right of a menu holds a 21x24 tab a menu, 26 px apart.
 */
package io.github.manasmods.tensura.util.client;

import io.github.manasmods.tensura.client.screen.MenuScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ScreenHelper {
    public static final ResourceLocation TOP_TAB = ResourceLocation.fromNamespaceAndPath("tensura", "textures/gui/tabs/top_tab.png");
    public static final ResourceLocation RIGHT_TAB = ResourceLocation.fromNamespaceAndPath("tensura", "textures/gui/tabs/right_tab.png");

    private ScreenHelper() {
    }

    public static ResourceLocation getTabTexture(int id) {
        return id < 4 ? TOP_TAB : RIGHT_TAB;
    }

    public static Component getMenuName(int id) {
        return Component.translatable("tensura.menu." + id);
    }

    /**
     * The game plays the click sound here; the stand-in has no sound.
     */
    public static void clicked() {
    }

    public static void clicked(Runnable action) {
        clicked();
        action.run();
    }

    public static void openScreen(int id) {
        if (id >= 1 && id <= 4) {
            openScreen(new MenuScreen(id));
        }
    }

    public static void openScreen(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
    }

    public static List<SimpleButton> getMenuTabs(int currentTab, int guiLeft, int guiTop) {
        List<SimpleButton> tabs = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            int tab = id;
            tabs.add(new SimpleButton(guiLeft + 233, guiTop + 30 + 26 * (id - 1), 21, 24, RIGHT_TAB, null, getMenuName(id),
                    self -> clicked(() -> openScreen(tab))));
        }
        return tabs;
    }
}
