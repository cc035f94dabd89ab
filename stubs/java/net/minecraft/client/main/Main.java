/*
 * Stand-in for the host: the game client's start (not served here). It creates the client, loads
 * the mods as NeoForge would, then reads one command a line from standard input and prints one
 * line for each:
 *   open N | click X Y | scroll X Y AMOUNT | render FILE.png [X Y] | hud FILE.png
 */
package net.minecraft.client.main;

import io.github.manasmods.tensura.client.screen.MenuScreen;
import io.github.manasmods.tensura.handler.client.OverlayHandler;
import io.github.manasmods.tensura.util.client.ScreenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // Only a leading --gameDir pair is read. The game parses that option and its others in any
        // order.
        start(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(run(line));
            }
        }
    }

    public static Minecraft start(File gameDirectory) throws Exception {
        Minecraft minecraft = new Minecraft(gameDirectory);
        ModLoader.loadMods();
        return minecraft;
    }

    /**
     * Runs one command and returns the line that tells what happened.
     */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        Minecraft minecraft = Minecraft.getInstance();
        try {
            switch (words[0]) {
                case "open" -> ScreenHelper.openScreen(Integer.parseInt(words[1]));
                case "click" -> {
                    boolean handled = screen().mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                    return (handled ? "clicked" : "nothing to click") + "; screen: " + name(minecraft.screen);
                }
                case "scroll" -> {
                    boolean handled = screen().mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                    return handled ? "scrolled" : "nothing to scroll";
                }
                case "render" -> {
                    int mouseX = words.length > 3 ? Integer.parseInt(words[2]) : -1;
                    int mouseY = words.length > 3 ? Integer.parseInt(words[3]) : -1;
                    // Unlike a game frame, this image holds only the open screen, drawn over
                    // nothing, with no world or HUD beneath it.
                    GuiGraphics graphics = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
                    Screen screen = screen();
                    screen.renderWithTooltip(graphics, mouseX, mouseY, 0.0F);
                    NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, 0.0F));
                    graphics.save(new File(words[1]));
                    return "saved " + words[1] + " (" + name(screen) + ")";
                }
                case "hud" -> {
                    GuiGraphics graphics = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
                    OverlayHandler.render(graphics, Minecraft.WIDTH, Minecraft.HEIGHT);
                    graphics.save(new File(words[1]));
                    return "saved " + words[1] + " (HUD)";
                }
                default -> {
                    return "error: unknown command " + words[0];
                }
            }
            return "screen: " + name(minecraft.screen);
        } catch (Exception exception) {
            return "error: " + line + ": " + exception;
        }
    }

    private static Screen screen() {
        if (Minecraft.getInstance().screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return Minecraft.getInstance().screen;
    }

    private static String name(Screen screen) {
        return screen == null ? "none" : screen.getClass().getSimpleName()
                + (screen instanceof MenuScreen menu ? " " + menu.id : "");
    }
}
