/*
 * Swaps the texture argument of the Tensura HUD and overlay draw calls for the one returned by
 * VanitySelections.map, just before each call runs. Each handler targets one draw-method signature
 * and does the same thing. Because every injection uses require = 0, a listed method that lacks
 * the matching call is skipped rather than failing to load.
 */
package com.github.prinevo.tensuramorevanities.mixin.client;

import com.github.prinevo.tensuramorevanities.client.VanitySelections;

import io.github.manasmods.tensura.handler.client.OverlayHandler;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * remap = false keeps the method names and descriptors below exactly as written, since they name
 * the mod's own classes rather than game code.
 */
@Mixin(value = OverlayHandler.class, remap = false)
public abstract class OverlayHandlerMixin {
    /**
     * index = 0 picks the ResourceLocation, the first parameter of the (ResourceLocation, float,
     * float, int, int, boolean) overload of renderWithFlipping, in every listed HUD method that
     * calls it.
     */
    @ModifyArg(
        method = {
            "renderEffects",
            "renderStatus",
            "renderStatusBars",
            "renderFoodDecoration",
            "renderArmorDecoration",
            "renderAirDecoration",
            "renderBarrierDecoration",
            "renderMountHealthDecoration",
            "renderMountSpiritualHealthDecoration",
            "renderSeverance",
            "renderAbilities",
            "renderAbility"
        },
        at = @At(
            value = "INVOKE",
            target = "Lio/github/manasmods/tensura/handler/client/OverlayHandler;renderWithFlipping(Lnet/minecraft/resources/ResourceLocation;FFIIZ)V"
        ),
        index = 0,
        require = 0
    )
    private static ResourceLocation tensuramorevanities$replaceHudTexture(ResourceLocation texture) {
        // The result is passed on unchanged as the texture to draw, so map must return a usable
        // location for every texture it receives.
        return VanitySelections.map(texture);
    }

    /**
     * Targets the overload with an extra float before the boolean, which only the two analysis
     * renderers call, so it needs its own handler.
     */
    @ModifyArg(
        method = {
            "renderEntityAnalysis",
            "renderBlockAnalysis"
        },
        at = @At(
            value = "INVOKE",
            target = "Lio/github/manasmods/tensura/handler/client/OverlayHandler;renderWithFlipping(Lnet/minecraft/resources/ResourceLocation;FFIIFZ)V"
        ),
        index = 0,
        require = 0
    )
    private static ResourceLocation tensuramorevanities$replaceAnalysisTexture(ResourceLocation texture) {
        return VanitySelections.map(texture);
    }

    /**
     * Covers the full-screen overlay drawn by RenderHelper.renderTextureOverlay with three floats,
     * called only from renderEffects.
     */
    @ModifyArg(
        method = "renderEffects",
        at = @At(
            value = "INVOKE",
            target = "Lio/github/manasmods/tensura/util/client/RenderHelper;renderTextureOverlay(Lnet/minecraft/resources/ResourceLocation;FFF)V"
        ),
        index = 0,
        require = 0
    )
    private static ResourceLocation tensuramorevanities$replaceScreenOverlayTexture(ResourceLocation texture) {
        return VanitySelections.map(texture);
    }

    /**
     * The overload with an int before the three floats needs a separate descriptor, or its
     * overlays would keep their textures.
     */
    @ModifyArg(
        method = "renderEffects",
        at = @At(
            value = "INVOKE",
            target = "Lio/github/manasmods/tensura/util/client/RenderHelper;renderTextureOverlay(Lnet/minecraft/resources/ResourceLocation;IFFF)V"
        ),
        index = 0,
        require = 0
    )
    private static ResourceLocation tensuramorevanities$replaceColoredScreenOverlayTexture(ResourceLocation texture) {
        return VanitySelections.map(texture);
    }

    /**
     * Fading overlays use renderFadingTextureWithDuration, a different helper, so they are hooked
     * apart from the static overlays above.
     */
    @ModifyArg(
        method = "renderEffects",
        at = @At(
            value = "INVOKE",
            target = "Lio/github/manasmods/tensura/util/client/RenderHelper;renderFadingTextureWithDuration(Lnet/minecraft/resources/ResourceLocation;IIFF)V"
        ),
        index = 0,
        require = 0
    )
    private static ResourceLocation tensuramorevanities$replaceFadingScreenOverlayTexture(ResourceLocation texture) {
        return VanitySelections.map(texture);
    }

    /**
     * Same helper with one more int parameter; each overload must be listed by its exact
     * descriptor.
     */
    @ModifyArg(
        method = "renderEffects",
        at = @At(
            value = "INVOKE",
            target = "Lio/github/manasmods/tensura/util/client/RenderHelper;renderFadingTextureWithDuration(Lnet/minecraft/resources/ResourceLocation;IIIFF)V"
        ),
        index = 0,
        require = 0
    )
    private static ResourceLocation tensuramorevanities$replaceColoredFadingScreenOverlayTexture(ResourceLocation texture) {
        return VanitySelections.map(texture);
    }
}
