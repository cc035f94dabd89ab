/*
 * Stand-in for the host: the Minecraft client (not served here). It holds the game directory, the
 * packs, the font and the open screen, in a window of 854x480 GUI units.
 */
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public Screen screen;
    private final ResourceManager resourceManager;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        this.resourceManager = new ResourceManager(gameDirectory);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }
}
