/*
 * Enumerates every Tensura texture that can be given a vanity replacement, each with a category, a
 * key, a display name, the texture path inside the "tensura" namespace, and a width and height.
 * The static block indexes constants by key and by path once, at class initialization. Persisted
 * selections and pack JSON both use the key, while VanitySelections.map() uses the path to
 * recognise a texture being drawn. Category groups slots under a display label.
 */
package com.github.prinevo.tensuramorevanities.client;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public enum VanitySlot {
    /**
     * Each key is stored in selection files and pack JSON, so renaming one orphans saved choices
     * for that slot.
     */
    MAIN_HUD(Category.HUDS, "main_hud", "Main HUD", "textures/player_hud/main_hud.png", 150, 44),
    HARDCORE_HUD(Category.HUDS, "hardcore_hud", "Hardcore HUD", "textures/player_hud/hardcore_hud.png", 150, 44),
    CREATIVE_HUD(Category.HUDS, "creative_hud", "Creative HUD", "textures/player_hud/creative_hud.png", 150, 44),
    SPECTATOR_HUD(Category.HUDS, "spectator_hud", "Spectator HUD", "textures/player_hud/spectator_hud.png", 44, 44),

    MAIN_HUD_BARS(Category.HUD_BARS, "main_hud_bars", "Main HUD Bars", "textures/player_hud/main_hud_bars.png", 81, 23),
    HARDCORE_HUD_BARS(Category.HUD_BARS, "hardcore_hud_bars", "Hardcore HUD Bars", "textures/player_hud/hardcore_hud_bars.png", 81, 23),
    CREATIVE_HUD_BARS(Category.HUD_BARS, "creative_hud_bars", "Creative HUD Bars", "textures/player_hud/creative_hud_bars.png", 81, 23),
    MANA_BAR(Category.HUD_BARS, "mana_bar", "Magicule Bar", "textures/player_hud/mana_bar.png", 67, 9),
    AURA_BAR(Category.HUD_BARS, "aura_bar", "Aura Bar", "textures/player_hud/aura_bar.png", 67, 9),
    HP_BAR(Category.HUD_BARS, "hp_bar", "Health Bar", "textures/player_hud/hp_bars/hp_bar.png", 101, 9),
    SHP_BAR(Category.HUD_BARS, "shp_bar", "Spiritual Health Bar", "textures/player_hud/hp_bars/shp_bar.png", 85, 9),
    SEVERANCE_HP_BAR(Category.HUD_BARS, "severance_hp_bar", "Severance Health Bar", "textures/player_hud/hp_bars/severance_hp_bar.png", 101, 9),
    INFECTION_HP_BAR(Category.HUD_BARS, "infection_hp_bar", "Infection Health Bar", "textures/player_hud/hp_bars/infection_hp_bar.png", 101, 9),
    WITHER_HP_BAR(Category.HUD_BARS, "wither_hp_bar", "Wither Health Bar", "textures/player_hud/hp_bars/wither_hp_bar.png", 101, 9),
    FATAL_POISON_HP_BAR(Category.HUD_BARS, "fatal_poison_hp_bar", "Fatal Poison Health Bar", "textures/player_hud/hp_bars/fatal_poison_hp_bar.png", 101, 9),
    CORROSION_HP_BAR(Category.HUD_BARS, "corrosion_hp_bar", "Corrosion Health Bar", "textures/player_hud/hp_bars/corrosion_hp_bar.png", 101, 9),
    POISON_HP_BAR(Category.HUD_BARS, "poison_hp_bar", "Poison Health Bar", "textures/player_hud/hp_bars/poison_hp_bar.png", 101, 9),
    FROZEN_HP_BAR(Category.HUD_BARS, "frozen_hp_bar", "Frozen Health Bar", "textures/player_hud/hp_bars/frozen_hp_bar.png", 101, 9),
    CURSE_HP_BAR(Category.HUD_BARS, "curse_hp_bar", "Curse Health Bar", "textures/player_hud/hp_bars/curse_hp_bar.png", 101, 9),
    ABSORPTION_HP_BAR(Category.HUD_BARS, "absorption_hp_bar", "Absorption Health Bar", "textures/player_hud/hp_bars/absorption_hp_bar.png", 101, 9),
    SOUL_DRAIN_SHP_BAR(Category.HUD_BARS, "soul_drain_shp_bar", "Soul Drain Spiritual Bar", "textures/player_hud/hp_bars/soul_drain_shp_bar.png", 85, 9),
    INSANITY_SHP_BAR(Category.HUD_BARS, "insanity_shp_bar", "Insanity Spiritual Bar", "textures/player_hud/hp_bars/insanity_shp_bar.png", 85, 9),

    HEART(Category.ICONS, "heart", "Heart Icon", "textures/player_hud/decorations/heart.png", 9, 9),
    MOUNT_HEART(Category.ICONS, "mount_heart", "Mount Heart Icon", "textures/player_hud/decorations/mount_heart.png", 9, 9),
    SPIRITUAL_HEART(Category.ICONS, "spiritual_heart", "Spiritual Heart Icon", "textures/player_hud/decorations/spiritual_heart.png", 9, 9),
    MOUNT_SPIRITUAL_HEART(Category.ICONS, "mount_spiritual_heart", "Mount Spiritual Heart Icon", "textures/player_hud/decorations/mount_spiritual_heart.png", 9, 9),
    ARMOR(Category.ICONS, "armor", "Armor Icon", "textures/player_hud/decorations/armor.png", 9, 9),
    ARMOR_EMPTY(Category.ICONS, "armor_empty", "Empty Armor Icon", "textures/player_hud/decorations/armor_empty.png", 9, 9),
    FOOD_FULL(Category.ICONS, "food_full", "Food Icon", "textures/player_hud/decorations/food_full.png", 9, 9),
    FOOD_EMPTY(Category.ICONS, "food_empty", "Empty Food Icon", "textures/player_hud/decorations/food_empty.png", 9, 9),
    FOOD_FULL_HUNGER(Category.ICONS, "food_full_hunger", "Hunger Food Icon", "textures/player_hud/decorations/food_full_hunger.png", 9, 9),
    FOOD_EMPTY_HUNGER(Category.ICONS, "food_empty_hunger", "Empty Hunger Food Icon", "textures/player_hud/decorations/food_empty_hunger.png", 9, 9),
    BARRIER(Category.ICONS, "barrier", "Barrier Icon", "textures/player_hud/decorations/barrier.png", 9, 9),
    AIR(Category.ICONS, "air", "Air Icon", "textures/player_hud/decorations/air.png", 9, 9),

    ABILITY_OVERLAY(Category.ABILITIES, "ability_overlay", "Ability Overlay", "textures/player_hud/abilities/ability_overlay.png", 41, 104),
    ABILITY_TEXT_BARS(Category.ABILITIES, "ability_text_bars", "Ability Text Bars", "textures/player_hud/abilities/ability_overlay_text_bars.png", 117, 97),
    MASTERY_BAR(Category.ABILITIES, "mastery_bar", "Mastery Bar", "textures/player_hud/abilities/mastery_bar.png", 5, 22),
    LEARNING_BAR(Category.ABILITIES, "learning_bar", "Learning Bar", "textures/player_hud/abilities/learning_bar.png", 5, 22),
    COOLDOWN_ICON(Category.ABILITIES, "cooldown_icon", "Cooldown Icon", "textures/player_hud/abilities/cooldown_icon.png", 28, 28),

    /**
     * These keys differ from their texture file names, which is why VanityCatalog also accepts
     * "analysis_overlay" and "analysis_overlay_blocks" as aliases.
     */
    ANALYSIS_ENTITY(Category.ANALYSIS, "analysis_entity", "Entity Analysis", "textures/player_hud/analysis/analysis_overlay.png", 95, 156),
    ANALYSIS_BLOCK(Category.ANALYSIS, "analysis_block", "Block Analysis", "textures/player_hud/analysis/analysis_overlay_blocks.png", 95, 156),

    OVERLAY_FREEZING(Category.SCREEN_OVERLAYS, "overlay_freezing", "Freezing Screen Overlay", "textures/gui/overlay/freezing.png", 256, 256),
    OVERLAY_PETRIFICATION(Category.SCREEN_OVERLAYS, "overlay_petrification", "Petrification Screen Overlay", "textures/gui/overlay/petrification.png", 256, 256),
    OVERLAY_WEB_SILENCED(Category.SCREEN_OVERLAYS, "overlay_web_silenced", "Web Silenced Screen Overlay", "textures/gui/overlay/web_silenced.png", 256, 256),
    OVERLAY_RED_VEINS(Category.SCREEN_OVERLAYS, "overlay_red_veins", "Red Veins Screen Overlay", "textures/gui/overlay/red_veins.png", 256, 256),
    OVERLAY_GLOW_BORDER(Category.SCREEN_OVERLAYS, "overlay_glow_border", "Glow Border Screen Overlay", "textures/gui/overlay/glow_border.png", 256, 256),
    OVERLAY_LIGHTNING_BORDER(Category.SCREEN_OVERLAYS, "overlay_lightning_border", "Lightning Border Screen Overlay", "textures/gui/overlay/lightning_border.png", 256, 256),
    OVERLAY_SHADOW_BORDER(Category.SCREEN_OVERLAYS, "overlay_shadow_border", "Shadow Border Screen Overlay", "textures/gui/overlay/shadow_border.png", 256, 256);

    /**
     * Slot key to constant; its insertion order follows values(), which gives ordered()
     * declaration order.
     */
    private static final Map<String, VanitySlot> BY_KEY = new LinkedHashMap<>();
    /**
     * Texture path to constant, used to recognise a Tensura texture from its path alone.
     */
    private static final Map<String, VanitySlot> BY_TENSURA_PATH = new LinkedHashMap<>();

    private final Category category;
    private final String key;
    private final String displayName;
    /**
     * Path relative to the "tensura" namespace, such as "textures/player_hud/hp_bars/hp_bar.png"
     * for HP_BAR.
     */
    private final String tensuraPath;
    private final int width;
    private final int height;

    static {
        for (VanitySlot slot : values()) {
            BY_KEY.put(slot.key, slot);
            BY_TENSURA_PATH.put(slot.tensuraPath, slot);
        }
    }

    VanitySlot(Category category, String key, String displayName, String tensuraPath, int width, int height) {
        this.category = category;
        this.key = key;
        this.displayName = displayName;
        this.tensuraPath = tensuraPath;
        this.width = width;
        this.height = height;
    }

    public Category category() {
        return category;
    }

    public String key() {
        return key;
    }

    public String displayName() {
        return displayName;
    }

    public String tensuraPath() {
        return tensuraPath;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /**
     * Rebuilds the original location, for example "tensura:textures/player_hud/mana_bar.png" for
     * MANA_BAR, which is the same value map() matches against by path.
     */
    public ResourceLocation vanillaTexture() {
        return ResourceLocation.fromNamespaceAndPath("tensura", tensuraPath);
    }

    /**
     * Returns null for an unknown key rather than throwing as valueOf would, and callers test for
     * that null.
     */
    public static VanitySlot byKey(String key) {
        return BY_KEY.get(key);
    }

    /**
     * Expects only the path part without a namespace; the namespace check happens in
     * VanitySelections.map() before this lookup.
     */
    public static VanitySlot byTensuraPath(String path) {
        return BY_TENSURA_PATH.get(path);
    }

    /**
     * Returns a live view of the key index's values rather than a copy, iterating in declaration
     * order.
     */
    public static Collection<VanitySlot> ordered() {
        return BY_KEY.values();
    }

    /**
     * Display grouping only; a slot's category does not affect lookup or how textures are
     * replaced.
     */
    public enum Category {
        HUDS("HUDs"),
        HUD_BARS("Bars"),
        ICONS("Tiny Icons"),
        ABILITIES("Ability Overlay"),
        ANALYSIS("Analysis"),
        SCREEN_OVERLAYS("Screen Overlays");

        private final String displayName;

        Category(String displayName) {
            this.displayName = displayName;
        }

        public String displayName() {
            return displayName;
        }
    }
}
