/*
 * Adds a vanity tab button to Tensura SimpleScreen menus that already show tab-sized buttons, and
 * keeps it placed every frame. The init handler runs at lowest priority, after higher-priority
 * handlers have added their widgets. It spots tabs by size and adds one button. The render handler
 * re-runs placeButton and draws the button above the menu. placeButton reads the menu origin from
 * the accessor and searches nearby positions for a free slot, hiding the button when none fits.
 */
package com.github.prinevo.tensuramorevanities.client;

import com.github.prinevo.tensuramorevanities.client.screen.TensuraVanityScreen;
import com.github.prinevo.tensuramorevanities.client.screen.widget.VanityTabButton;
import com.github.prinevo.tensuramorevanities.mixin.client.SimpleScreenAccessor;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "tensuramorevanities", value = Dist.CLIENT)
public final class VanityMenuEvents {
    private VanityMenuEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        // The vanity screen itself is skipped so it never gets a button leading to itself.
        if (!(screen instanceof SimpleScreen) || screen instanceof TensuraVanityScreen) {
            return;
        }

        boolean hasMenuTabs = false;
        for (GuiEventListener child : event.getListenersList()) {
            if (child instanceof VanityTabButton) {
                // A button already in the list stops the handler, so a screen holds at most one.
                return;
            }
            // Tabs are 24 wide by 21 tall or 21 by 24, so a 20×20 button never marks the screen as
            // having tabs.
            if (child instanceof SimpleButton button
                    && ((button.getWidth() == 24 && button.getHeight() == 21)
                    || (button.getWidth() == 21 && button.getHeight() == 24))) {
                hasMenuTabs = true;
            }
        }

        if (hasMenuTabs) {
            // The coordinates are chosen by placeButton just below, before the button joins the
            // screen.
            VanityTabButton button = new VanityTabButton(0, 0);
            placeButton(screen, event.getListenersList(), button);
            event.addListener(button);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof SimpleScreen) || screen instanceof TensuraVanityScreen) {
            return;
        }

        for (GuiEventListener child : screen.children()) {
            if (child instanceof VanityTabButton button) {
                // Placing again each frame moves the button when another widget has moved onto its
                // spot or become visible there.
                placeButton(screen, screen.children(), button);
                button.renderAboveMenu(event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());
                return;
            }
        }
    }

    private static void placeButton(Screen screen, List<? extends GuiEventListener> children, VanityTabButton button) {
        int guiLeft = SimpleScreenAccessor.tensuramorevanities$getGuiLeft();
        int guiTop = SimpleScreenAccessor.tensuramorevanities$getGuiTop();

        // Start right of the menu, then scan columns alternating left and right and rows wrapping
        // down the screen for a spot that stays clear of the tab column and every visible widget.
        int preferredX = guiLeft + 233;
        int preferredY = guiTop + 134;
        // With a screen 400 wide the loop runs i = 0..34, giving offsets 0, +25, -25, +50, -50 and
        // so on, trying the preferred column first and then moving outward.
        for (int i = 0; i <= 2 * (screen.width / 25 + 1); i++) {
            int horizontalOffset = ((i + 1) / 2) * 25 * (i % 2 == 1 ? 1 : -1);
            int x = preferredX + horizontalOffset;
            if (x < 0 || x + VanityTabButton.WIDTH > screen.width) {
                continue;
            }

            for (int verticalStep = 0; verticalStep <= screen.height / 26 + 1; verticalStep++) {
                // Rows past the bottom wrap to the top. With height 240 and preferredY 154, step 4
                // gives 258 mod 240 = 18. Math.max avoids a modulus of zero.
                int y = Math.floorMod(preferredY + verticalStep * 26, Math.max(1, screen.height));
                // The fixed 21×104 rectangle right of the menu is the tab column, which stays
                // clear even when no widget is reported there.
                if (y + VanityTabButton.HEIGHT > screen.height || overlaps(x, y, guiLeft + 233, guiTop + 30, 21, 104)) {
                    continue;
                }

                boolean occupied = false;
                for (GuiEventListener child : children) {
                    // Only visible AbstractWidgets block a spot, and the button never blocks
                    // itself.
                    if (child != button && child instanceof AbstractWidget widget && widget.visible
                            && overlaps(x, y, widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight())) {
                        occupied = true;
                        break;
                    }
                }

                if (!occupied) {
                    button.setX(x);
                    button.setY(y);
                    button.visible = true;
                    return;
                }
            }
        }

        // When every candidate is blocked or off-screen, the button is hidden rather than drawn
        // over another widget.
        button.visible = false;
    }

    /**
     * Strict comparisons mean rectangles that only share an edge, such as x + WIDTH == otherX, do
     * not count as overlapping.
     */
    private static boolean overlaps(int x, int y, int otherX, int otherY, int width, int height) {
        return x < otherX + width
                && x + VanityTabButton.WIDTH > otherX
                && y < otherY + height
                && y + VanityTabButton.HEIGHT > otherY;
    }
}
