/*
 * Stand-in for the host: Minecraft's text component (not served here). A translatable text is
 * looked up in the assets/<ns>/lang/en_us.json files of the packs, and is its key when missing.
 */
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.Resource;

public class Component {
    private static Map<String, String> language;
    private final String key;
    private final ChatFormatting style;

    private Component(String key, ChatFormatting style) {
        this.key = key;
        this.style = style;
    }

    public static Component translatable(String key) {
        return new Component(key, null);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(key, style);
    }

    public ChatFormatting getStyle() {
        return style;
    }

    public String getString() {
        // The texts are read once from the packs' en_us files and then kept. The game instead uses
        // the selected language and reloads it along with the packs.
        if (language == null) {
            language = new HashMap<>();
            for (Resource resource : Minecraft.getInstance().getResourceManager()
                    .listResources("lang", id -> id.getPath().endsWith("/en_us.json")).values()) {
                try (Reader reader = resource.openAsReader()) {
                    Map<String, String> entries = new Gson().fromJson(reader, Map.class);
                    language.putAll(entries);
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }
        }
        return language.getOrDefault(key, key);
    }
}
