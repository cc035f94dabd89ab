/*
 * Stand-in for the host: Tensura's HUD (not served here). render() draws a player's HUD into a
 * frame: status, bars, icons, abilities, both analysis panels and four screen overlays, each
 * texture at its own size.
 */
package io.github.manasmods.tensura.handler.client;

import io.github.manasmods.tensura.util.client.RenderHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class OverlayHandler {
    private OverlayHandler() {
    }

    public static void render(GuiGraphics graphics, int width, int height) {
        RenderHelper.frame = graphics;
        renderEffects(width, height);
        renderStatus();
        renderStatusBars();
        renderSeverance();
        renderFoodDecoration();
        renderArmorDecoration();
        renderAirDecoration();
        renderBarrierDecoration();
        renderMountHealthDecoration();
        renderMountSpiritualHealthDecoration();
        renderAbilities(width);
        renderEntityAnalysis(height);
        renderBlockAnalysis(height);
    }

    private static ResourceLocation texture(String path) {
        return ResourceLocation.fromNamespaceAndPath("tensura", "textures/" + path + ".png");
    }

    private static void renderEffects(int width, int height) {
        RenderHelper.renderTextureOverlay(texture("gui/overlay/freezing"), 0.15F, width, height);
        RenderHelper.renderTextureOverlay(texture("gui/overlay/petrification"), 0x808080, 0.15F, width, height);
        RenderHelper.renderFadingTextureWithDuration(texture("gui/overlay/red_veins"), 17, 20, width, height);
        RenderHelper.renderFadingTextureWithDuration(texture("gui/overlay/glow_border"), 0xFFD700, 17, 20, width, height);
    }

    private static void renderStatus() {
        renderWithFlipping(texture("player_hud/main_hud"), 4, 4, 150, 44, false);
    }

    private static void renderStatusBars() {
        renderWithFlipping(texture("player_hud/main_hud_bars"), 4, 52, 81, 23, false);
        renderWithFlipping(texture("player_hud/hp_bars/hp_bar"), 4, 80, 101, 9, false);
        renderWithFlipping(texture("player_hud/hp_bars/shp_bar"), 4, 92, 85, 9, false);
        renderWithFlipping(texture("player_hud/mana_bar"), 4, 104, 67, 9, false);
        renderWithFlipping(texture("player_hud/aura_bar"), 4, 116, 67, 9, false);
        renderWithFlipping(texture("player_hud/decorations/heart"), 108, 80, 9, 9, false);
        renderWithFlipping(texture("player_hud/decorations/spiritual_heart"), 92, 92, 9, 9, false);
    }

    private static void renderSeverance() {
        renderWithFlipping(texture("player_hud/hp_bars/severance_hp_bar"), 120, 80, 101, 9, false);
    }

    private static void renderFoodDecoration() {
        renderWithFlipping(texture("player_hud/decorations/food_full"), 4, 130, 9, 9, false);
        renderWithFlipping(texture("player_hud/decorations/food_empty"), 14, 130, 9, 9, false);
    }

    private static void renderArmorDecoration() {
        renderWithFlipping(texture("player_hud/decorations/armor"), 28, 130, 9, 9, false);
        renderWithFlipping(texture("player_hud/decorations/armor_empty"), 38, 130, 9, 9, false);
    }

    private static void renderAirDecoration() {
        renderWithFlipping(texture("player_hud/decorations/air"), 52, 130, 9, 9, false);
    }

    private static void renderBarrierDecoration() {
        renderWithFlipping(texture("player_hud/decorations/barrier"), 66, 130, 9, 9, false);
    }

    private static void renderMountHealthDecoration() {
        renderWithFlipping(texture("player_hud/decorations/mount_heart"), 80, 130, 9, 9, false);
    }

    private static void renderMountSpiritualHealthDecoration() {
        renderWithFlipping(texture("player_hud/decorations/mount_spiritual_heart"), 94, 130, 9, 9, false);
    }

    private static void renderAbilities(int width) {
        renderWithFlipping(texture("player_hud/abilities/ability_overlay"), width - 45, 188, 41, 104, false);
        renderWithFlipping(texture("player_hud/abilities/ability_overlay_text_bars"), width - 166, 192, 117, 97, true);
        for (int slot = 0; slot < 3; slot++) {
            renderAbility(width - 38, 196 + 32 * slot);
        }
    }

    private static void renderAbility(int x, int y) {
        renderWithFlipping(texture("player_hud/abilities/cooldown_icon"), x, y, 28, 28, false);
        renderWithFlipping(texture("player_hud/abilities/mastery_bar"), x - 7, y + 3, 5, 22, false);
        renderWithFlipping(texture("player_hud/abilities/learning_bar"), x + 30, y + 3, 5, 22, false);
    }

    private static void renderEntityAnalysis(int height) {
        renderWithFlipping(texture("player_hud/analysis/analysis_overlay"), 4, height - 160, 95, 156, 1.0F, false);
    }

    private static void renderBlockAnalysis(int height) {
        renderWithFlipping(texture("player_hud/analysis/analysis_overlay_blocks"), 104, height - 160, 95, 156, 1.0F, true);
    }

    private static void renderWithFlipping(ResourceLocation texture, float x, float y, int width, int height, boolean flipped) {
        renderWithFlipping(texture, x, y, width, height, 1.0F, flipped);
    }

    /**
     * Draws the whole texture at x, y, scaled, and mirrored left to right when flipped.
     */
    private static void renderWithFlipping(ResourceLocation texture, float x, float y, int width, int height, float scale, boolean flipped) {
        GuiGraphics graphics = RenderHelper.frame;
        graphics.pose().pushPose();
        graphics.pose().translate(flipped ? x + width * scale : x, y, 0.0F);
        graphics.pose().scale(flipped ? -scale : scale, scale, 1.0F);
        graphics.blit(texture, 0, 0, 0, 0, width, height, width, height);
        graphics.pose().popPose();
    }
}
