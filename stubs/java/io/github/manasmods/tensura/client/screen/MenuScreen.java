/*
 * Stand-in for the host: Tensura's menus (not served here). Menus 1 to 3 are 230x166 images with
 * the tab column from ScreenHelper.getMenuTabs at their right; menu 4 fills the window and has its
 * own top tabs 1 to 4.
 */
package io.github.manasmods.tensura.client.screen;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;
import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import net.minecraft.client.gui.GuiGraphics;

public class MenuScreen extends SimpleScreen {
    public final int id;

    public MenuScreen(int id) {
        super(ScreenHelper.getMenuName(id), 230, 166);
        this.id = id;
    }

    @Override
    protected void init() {
        if (id == 4) {
            this.imageWidth = this.width;
            this.imageHeight = this.height;
        }
        super.init();
        if (id < 4) {
            ScreenHelper.getMenuTabs(id, guiLeft, guiTop).forEach(this::addRenderableWidget);
            return;
        }
        for (int tab = 1; tab <= 4; tab++) {
            int target = tab;
            addRenderableWidget(new SimpleButton(12 + 27 * (tab - 1), 8, tab < 4 ? 24 : 21, tab < 4 ? 21 : 24, ScreenHelper.getTabTexture(tab),
                    null, ScreenHelper.getMenuName(tab), self -> ScreenHelper.clicked(() -> ScreenHelper.openScreen(target))));
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        graphics.fill(guiLeft, guiTop, guiLeft + imageWidth, guiTop + imageHeight, 0xFF2B2B3A);
        graphics.drawString(font, title, guiLeft + 8, guiTop + 8, 0xFFFFFFFF, false);
    }
}
