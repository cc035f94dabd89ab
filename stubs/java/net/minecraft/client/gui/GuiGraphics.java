/*
 * Stand-in for the host: Minecraft's GUI renderer (not served here). It paints into an image at
 * twice the GUI scale, which save() writes as PNG. A texture that no pack holds is drawn as a blank
 * grey placeholder.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * Unlike the game, which draws its magenta and black missing texture, a texture that no pack holds
 * is drawn as the grey square built in texture().
 */
public class GuiGraphics {
    private static final int SCALE = 2;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public PoseStack pose() {
        return pose;
    }

    private Graphics2D posed() {
        AffineTransform transform = AffineTransform.getScaleInstance(SCALE, SCALE);
        transform.concatenate(pose.last());
        graphics.setTransform(transform);
        return graphics;
    }

    /**
     * Only the alpha is applied: later drawing is that transparent.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        graphics.setComposite(AlphaComposite.SrcOver.derive(alpha));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        posed().setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void hLine(int x1, int x2, int y, int color) {
        fill(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void vLine(int x, int y1, int y2, int color) {
        fill(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage source = texture(texture);
        float scaleX = (float) source.getWidth() / textureWidth;
        float scaleY = (float) source.getHeight() / textureHeight;
        posed().drawImage(source, x, y, x + width, y + height, Math.round(u * scaleX), Math.round(v * scaleY),
                Math.round((u + width) * scaleX), Math.round((v + height) * scaleY), null);
    }

    private static BufferedImage texture(ResourceLocation id) {
        Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(id);
        if (resource.isPresent()) {
            try (InputStream in = resource.get().open()) {
                BufferedImage read = ImageIO.read(in);
                if (read != null) {
                    return read;
                }
            } catch (IOException ignored) {
            }
        }
        BufferedImage placeholder = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = placeholder.createGraphics();
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, 64, 64);
        return placeholder;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // As in the game, a color without alpha is opaque.
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (dropShadow) {
            posed().setColor(new Color((color & 0xFCFCFCFC) >>> 2, true));
            graphics.drawString(text, x + 1, y + 8);
        }
        posed().setColor(new Color(color, true));
        graphics.drawString(text, x, y + 7);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, text.getStyle() == null ? color : text.getStyle().getColor(), dropShadow);
    }

    /**
     * Unlike the game, this draws a flat box with no border. It also does not move the tooltip
     * back onto the screen near the right or top edge.
     */
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        int x = mouseX + 12;
        int y = mouseY - 12;
        fill(x - 3, y - 3, x + font.width(text.getString()) + 3, y + 11, 0xF0100010);
        drawString(font, text, x, y, 0xFFFFFFFF, true);
    }

    /**
     * The game keeps a stack of scissor areas and intersects each new one with the outer one. This
     * stub replaces any earlier area instead, and disableScissor clears the clip entirely rather
     * than restoring the outer area.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        graphics.setTransform(AffineTransform.getScaleInstance(SCALE, SCALE));
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void disableScissor() {
        graphics.setClip(null);
    }

    public void save(File file) throws IOException {
        ImageIO.write(image, "png", file);
    }
}
