/*
 * Stand-in for the host: Minecraft's render state (not served here). The stand-in GuiGraphics
 * always blends by alpha, so these change nothing.
 */
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }
}
