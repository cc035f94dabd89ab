/*
 * Stand-in for the host: Tensura's menu screen template (not served here), an image of
 * imageWidth x imageHeight centred at the static guiLeft, guiTop.
 */
package io.github.manasmods.tensura.client.screen.templates;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class SimpleScreen extends Screen {
    protected static int guiLeft;
    protected static int guiTop;
    protected int imageWidth;
    protected int imageHeight;
    protected boolean shouldRenderWidgets = true;

    protected SimpleScreen(Component title, int imageWidth, int imageHeight) {
        super(title);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        guiLeft = (this.width - this.imageWidth) / 2;
        guiTop = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        if (shouldRenderWidgets) {
            renderWidgets(graphics, mouseX, mouseY, partialTick);
        }
    }

    protected void renderWidgets(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : children()) {
            if (child instanceof AbstractWidget widget) {
                widget.render(graphics, mouseX, mouseY, partialTick);
            }
        }
    }
}
