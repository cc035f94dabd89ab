package com.github.prinevo.tensuramorevanities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in client on a game directory, as the README's start does, and writes resource
 * packs into it.
 */
final class TestGame {
    static final int RED = 0xFFFF0000;

    private TestGame() {
    }

    static void start(Path game) throws Exception {
        Main.start(game.toFile());
    }

    /**
     * Writes resourcepacks/NAME holding assets/vanitytest/vanities/NAME.json and a red texture at
     * each given path of the vanitytest namespace.
     */
    static void pack(Path game, String name, String json, String... textures) throws IOException {
        Path assets = game.resolve("resourcepacks").resolve(name).resolve("assets").resolve("vanitytest");
        Files.createDirectories(assets.resolve("vanities"));
        Files.writeString(assets.resolve("vanities").resolve(name + ".json"), json);
        BufferedImage red = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        red.setRGB(0, 0, RED);
        for (String texture : textures) {
            Files.createDirectories(assets.resolve(texture).getParent());
            ImageIO.write(red, "png", assets.resolve(texture).toFile());
        }
    }

    /**
     * Runs a "render FILE ..." or "hud FILE" command through the client and returns the frame.
     */
    static BufferedImage frame(Path game, String command, String... mouse) throws IOException {
        File file = game.resolve("frame.png").toFile();
        String line = Main.run(command + " " + file + " " + String.join(" ", mouse));
        if (!line.startsWith("saved")) {
            throw new IllegalStateException(line);
        }
        return ImageIO.read(file);
    }

    /**
     * The color at GUI position x, y of a frame drawn at twice the GUI scale.
     */
    static int pixel(BufferedImage frame, int x, int y) {
        return frame.getRGB(x * 2, y * 2);
    }
}
