/*
 * Hooks ScreenHelper so that the vanity tab id opens TensuraVanityScreen and gets its own menu
 * title. It also inserts a vanity tab button into the tab list built for the menus.
 */
package com.github.prinevo.tensuramorevanities.mixin.client;

import com.github.prinevo.tensuramorevanities.client.screen.TensuraVanityScreen;
import com.github.prinevo.tensuramorevanities.client.screen.widget.VanityTabButton;

import io.github.manasmods.tensura.client.screen.widgets.SimpleButton;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ScreenHelper.class, remap = false)
public abstract class ScreenHelperMixin {
    /**
     * Runs before the original body; for the vanity id it opens the screen through the overload
     * that takes a screen and cancels, so the original never handles that id.
     */
    @Inject(method = "openScreen(I)V", at = @At("HEAD"), cancellable = true)
    private static void tensuramorevanities$openVanityScreen(int id, CallbackInfo ci) {
        if (id == TensuraVanityScreen.TAB_ID) {
            ScreenHelper.openScreen(new TensuraVanityScreen());
            ci.cancel();
        }
    }

    @Inject(method = "getMenuName", at = @At("HEAD"), cancellable = true)
    private static void tensuramorevanities$getMenuName(int id, CallbackInfoReturnable<Component> cir) {
        if (id == TensuraVanityScreen.TAB_ID) {
            // Setting a return value on a cancellable callback ends the method here with this
            // translation key.
            cir.setReturnValue(Component.translatable("tensuramorevanities.menu"));
        }
    }

    @Inject(method = "getMenuTabs", at = @At("RETURN"), cancellable = true)
    private static void tensuramorevanities$addVanityButton(
        int currentTab,
        int guiLeft,
        int guiTop,
        CallbackInfoReturnable<List<SimpleButton>> cir
    ) {
        // The returned list is edited in place, so it must be mutable.
        List<SimpleButton> tabs = cir.getReturnValue();
        // For example, guiLeft 100 and guiTop 50 put the tab at (333, 184).
        int x = guiLeft + 233;
        int y = guiTop + 30 + 104;
        // Replace whatever tab already occupies the vanity tab's slot
        tabs.removeIf(button -> button instanceof VanityTabButton);
        tabs.removeIf(button -> button.getX() == x && button.getY() == y);
        // On the vanity screen itself no button is added, so the slot is left empty.
        if (currentTab != TensuraVanityScreen.TAB_ID) {
            tabs.add(new VanityTabButton(x, y));
        }
        cir.setReturnValue(tabs);
    }
}
