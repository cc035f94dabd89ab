/*
 * Exposes SimpleScreen's static guiLeft and guiTop fields through Mixin accessors.
 */
package com.github.prinevo.tensuramorevanities.mixin.client;

import io.github.manasmods.tensura.client.screen.templates.SimpleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = SimpleScreen.class, remap = false)
public interface SimpleScreenAccessor {
    @Accessor("guiLeft")
    static int tensuramorevanities$getGuiLeft() {
        // Mixin replaces this body when the accessor applies, so reaching the throw means it did
        // not.
        throw new AssertionError("Mixin accessor was not applied");
    }

    @Accessor("guiTop")
    static int tensuramorevanities$getGuiTop() {
        throw new AssertionError("Mixin accessor was not applied");
    }
}
