/*
 * Defines a side tab button that opens the vanity screen when clicked and draws its own icon in a
 * separate pass. The normal widget render draws nothing, so the button is visible only when
 * renderAboveMenu is called; that method raises the drawing depth and hands off to renderIcon,
 * which checks hover once and uses it to pick the texture cell, figure colours and tooltip.
 */
package com.github.prinevo.tensuramorevanities.client.screen.widget;

import com.github.prinevo.tensuramorevanities.client.screen.TensuraVanityScreen;

import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.RenderHelper;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class VanityTabButton extends SimpleButton {
    /**
     * The sizes match one texture cell, and the hover test uses the same box.
     */
    public static final int WIDTH = 21;
    public static final int HEIGHT = 24;
    private static final Component TITLE = Component.translatable("tensuramorevanities.menu");

    public VanityTabButton(final int x, final int y) {
        // Each click builds a fresh TensuraVanityScreen.
        super(x, y, WIDTH, HEIGHT, ScreenHelper.RIGHT_TAB, null, TITLE,
                self -> ScreenHelper.clicked(() -> ScreenHelper.openScreen(new TensuraVanityScreen())));
    }

    /**
     * Drawing nothing here keeps the button clickable through SimpleButton while all visuals come
     * from renderAboveMenu.
     */
    @Override
    public void renderWidget(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
    }

    public void renderAboveMenu(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        if (!this.visible) {
            return;
        }

        // Moving 200 units toward the viewer draws the icon and tooltip over lower-depth content;
        // finally pops the pose even if drawing throws, keeping the pose stack balanced.
        graphics.pose().pushPose();
        try {
            graphics.pose().translate(0.0F, 0.0F, 200.0F);
            this.renderIcon(graphics, mouseX, mouseY);
        } finally {
            graphics.pose().popPose();
        }
    }

    // Draws the tab background and a small pixel figure with sparkles on top of it
    private void renderIcon(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        final int x = this.getX();
        final int y = this.getY();
        final boolean hovered = RenderHelper.mouseOver(mouseX, mouseY, x, x + WIDTH, y, y + HEIGHT);
        // The texture holds two cells stacked vertically (21x48), so v = 24 selects the hovered
        // cell and v = 0 the idle one.
        final int v = hovered ? HEIGHT : 0;
        graphics.blit(ScreenHelper.RIGHT_TAB, x, y, 0.0F, v, WIDTH, HEIGHT, WIDTH, HEIGHT * 2);

        // The figure is anchored 3 left and 1 above the button; its fills span ox+3..ox+20 and
        // oy+5..oy+21, that is x..x+17 and y+4..y+20, inside the 21x24 tab.
        final int ox = x - 3;
        final int oy = y - 1;
        final int outline = hovered ? 0xFFBFFFFF : 0xFF83F4FF;
        final int outlineDim = hovered ? 0xFF5BDFFF : 0xFF39B9DD;
        final int face = hovered ? 0xFF15345D : 0xFF10294E;
        final int faceDark = 0xFF07101F;
        final int suit = hovered ? 0xFF1052A3 : 0xFF0B3C82;
        final int suitDark = 0xFF041735;
        final int suitLight = hovered ? 0xFF39CFFF : 0xFF1BA7E8;
        final int boot = 0xFF050914;
        final int sparkle = hovered ? 0xFFFFFFFF : 0xFFBFFFFF;
        final int glow = hovered ? 0xFFB0FFFF : 0xFF6EF2FF;

        // Each fill covers [x1,x2) by [y1,y2), and later fills paint over earlier ones: the 7x7
        // outline square, then the 5x5 face inset by one pixel, leaves a one-pixel border.
        graphics.fill(ox + 8, oy + 5, ox + 15, oy + 12, outline);
        graphics.fill(ox + 9, oy + 6, ox + 14, oy + 11, face);
        graphics.fill(ox + 9, oy + 6, ox + 14, oy + 7, 0xFF1A5D9E);
        graphics.fill(ox + 10, oy + 8, ox + 11, oy + 9, suitLight);
        graphics.fill(ox + 13, oy + 8, ox + 14, oy + 9, suitLight);
        graphics.fill(ox + 11, oy + 10, ox + 13, oy + 11, faceDark);

        graphics.fill(ox + 7, oy + 12, ox + 16, oy + 18, outline);
        graphics.fill(ox + 8, oy + 12, ox + 15, oy + 17, suit);
        graphics.fill(ox + 8, oy + 12, ox + 15, oy + 13, 0xFF1760B5);
        graphics.fill(ox + 10, oy + 12, ox + 13, oy + 17, suitLight);
        graphics.fill(ox + 9, oy + 14, ox + 14, oy + 15, 0xFF07204A);
        // This dark row overwrites the suit's bottom row.
        graphics.fill(ox + 8, oy + 16, ox + 15, oy + 17, suitDark);

        graphics.fill(ox + 5, oy + 12, ox + 8, oy + 18, outlineDim);
        graphics.fill(ox + 6, oy + 13, ox + 8, oy + 17, suitDark);
        graphics.fill(ox + 16, oy + 12, ox + 19, oy + 18, outlineDim);
        graphics.fill(ox + 16, oy + 13, ox + 18, oy + 17, suitDark);

        graphics.fill(ox + 6, oy + 17, ox + 8, oy + 18, outline);
        graphics.fill(ox + 16, oy + 17, ox + 18, oy + 18, outline);
        graphics.fill(ox + 8, oy + 18, ox + 11, oy + 21, outline);
        graphics.fill(ox + 12, oy + 18, ox + 15, oy + 21, outline);
        graphics.fill(ox + 9, oy + 18, ox + 11, oy + 20, suitDark);
        graphics.fill(ox + 12, oy + 18, ox + 14, oy + 20, suitDark);
        graphics.fill(ox + 8, oy + 20, ox + 11, oy + 21, boot);
        graphics.fill(ox + 12, oy + 20, ox + 15, oy + 21, boot);

        // Each sparkle is a 3-pixel glow bar with a brighter pixel above it; only the top pair
        // also gets one below.
        graphics.fill(ox + 4, oy + 6, ox + 5, oy + 7, sparkle);
        graphics.fill(ox + 3, oy + 7, ox + 6, oy + 8, glow);
        graphics.fill(ox + 4, oy + 8, ox + 5, oy + 9, sparkle);
        graphics.fill(ox + 18, oy + 6, ox + 19, oy + 7, sparkle);
        graphics.fill(ox + 17, oy + 7, ox + 20, oy + 8, glow);
        graphics.fill(ox + 18, oy + 8, ox + 19, oy + 9, sparkle);
        graphics.fill(ox + 4, oy + 18, ox + 5, oy + 19, sparkle);
        graphics.fill(ox + 3, oy + 19, ox + 6, oy + 20, glow);
        graphics.fill(ox + 18, oy + 18, ox + 19, oy + 19, sparkle);
        graphics.fill(ox + 17, oy + 19, ox + 20, oy + 20, glow);

        if (hovered) {
            graphics.renderTooltip(Minecraft.getInstance().font, TITLE, mouseX, mouseY);
        }
    }
}
