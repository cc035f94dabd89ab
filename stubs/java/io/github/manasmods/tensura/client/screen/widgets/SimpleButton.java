/*
 * Stand-in for the host: Tensura's textured button (not served here). Its texture holds the normal
 * look above the hovered one; a click runs onPress.
 */
package io.github.manasmods.tensura.client.screen.widgets;

import io.github.manasmods.tensura.util.client.RenderHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SimpleButton extends AbstractWidget {
    private final ResourceLocation texture;
    private final OnPress onPress;

    /**
     * The mod passes null for icon; the stand-in draws none.
     */
    public SimpleButton(int x, int y, int width, int height, ResourceLocation texture, ResourceLocation icon, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.texture = texture;
        this.onPress = onPress;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean hovered = RenderHelper.mouseOver(mouseX, mouseY, getX(), getX() + getWidth(), getY(), getY() + getHeight());
        graphics.blit(texture, getX(), getY(), 0, hovered ? getHeight() : 0, getWidth(), getHeight(), getWidth(), getHeight() * 2);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(SimpleButton button);
    }
}
