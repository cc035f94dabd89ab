package com.github.prinevo.tensuramorevanities;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TensuraMoreVanities.MODID)
public final class TensuraMoreVanities {
    /**
     * Must equal the literal modid in VanityMenuEvents' subscriber annotation.
     */
    public static final String MODID = "tensuramorevanities";
    public static final Logger LOGGER = LoggerFactory.getLogger("Tensura More Vanities");

    public static void init() {
    }
}
