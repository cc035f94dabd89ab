/*
 * Stand-in for the host: Tensura's drawing helpers (not served here). The screen overlays draw over
 * the whole of the frame that the HUD (OverlayHandler.render) is drawing.
 */
package io.github.manasmods.tensura.util.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class RenderHelper {
    public static GuiGraphics frame;

    private RenderHelper() {
    }

    public static void drawCenteredText(GuiGraphics graphics, Font font, Component text, int x, int y, int width, int color) {
        graphics.drawString(font, text, x + (width - font.width(text.getString())) / 2, y, color, false);
    }

    /**
     * Shows at most maxChars characters; the stand-in does not scroll the rest into view.
     */
    public static void drawSimpleScrollingText(GuiGraphics graphics, Font font, String text, int x, int y, int maxChars, int color) {
        graphics.drawString(font, text.length() > maxChars ? text.substring(0, maxChars) : text, x, y, color, false);
    }

    public static boolean mouseOver(int mouseX, int mouseY, int x1, int x2, int y1, int y2) {
        return mouseX >= x1 && mouseX < x2 && mouseY >= y1 && mouseY < y2;
    }

    public static void renderTextureOverlay(ResourceLocation texture, float alpha, float width, float height) {
        frame.setColor(1.0F, 1.0F, 1.0F, alpha);
        frame.blit(texture, 0, 0, 0, 0, (int) width, (int) height, (int) width, (int) height);
        frame.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The stand-in does not tint by color.
     */
    public static void renderTextureOverlay(ResourceLocation texture, int color, float alpha, float width, float height) {
        renderTextureOverlay(texture, alpha, width, height);
    }

    public static void renderFadingTextureWithDuration(ResourceLocation texture, int ticks, int duration, float width, float height) {
        renderTextureOverlay(texture, 1.0F - (float) ticks / duration, width, height);
    }

    public static void renderFadingTextureWithDuration(ResourceLocation texture, int color, int ticks, int duration, float width, float height) {
        renderFadingTextureWithDuration(texture, ticks, duration, width, height);
    }
}
