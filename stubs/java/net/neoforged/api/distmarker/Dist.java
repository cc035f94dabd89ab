/*
 * Stand-in for the host: NeoForge's Dist (not served here), the side the game runs on.
 */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
