/*
 * Mod entry point: the loader builds this class with the running side, which runs the shared init
 * and, only on the client, the client init as well.
 */
package com.github.prinevo.tensuramorevanities;

import com.github.prinevo.tensuramorevanities.client.TensuraMoreVanitiesClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TensuraMoreVanities.MODID)
public final class TensuraMoreVanities {
    public static final String MODID = "tensuramorevanities";
    public static final Logger LOGGER = LoggerFactory.getLogger("Tensura More Vanities");

    public TensuraMoreVanities(Dist dist) {
        init();
        // On a dedicated server the client init is never called.
        if (dist == Dist.CLIENT) {
            TensuraMoreVanitiesClient.init();
        }
    }

    public static void init() {
    }
}
