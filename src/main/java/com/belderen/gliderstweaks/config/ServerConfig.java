/*
 * Declares server-side toggles that block player actions while a glider is open, plus a switch for
 * the open and close sounds, as one NeoForge config spec. Keys nest as restrictions.actions,
 * restrictions.inventory and feedback. Most action blocks default on, except pick-block, while
 * every inventory block defaults off, so hotbar and inventory changes stay allowed unless a server
 * enables them. BLOCK_ITEM_USE is also read by the held-item mixin, which hides hand items while
 * the glider is open.
 */
package com.belderen.gliderstweaks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ServerConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue BLOCK_ATTACKS;
    public static final ModConfigSpec.BooleanValue BLOCK_ITEM_USE;
    public static final ModConfigSpec.BooleanValue BLOCK_BLOCK_INTERACTIONS;
    public static final ModConfigSpec.BooleanValue BLOCK_ENTITY_INTERACTIONS;
    public static final ModConfigSpec.BooleanValue BLOCK_PICK_BLOCK;

    public static final ModConfigSpec.BooleanValue BLOCK_HOTBAR_SCROLL;
    public static final ModConfigSpec.BooleanValue BLOCK_HOTBAR_KEYS;
    public static final ModConfigSpec.BooleanValue BLOCK_ITEM_DROPPING;
    public static final ModConfigSpec.BooleanValue BLOCK_OFFHAND_SWAP;
    public static final ModConfigSpec.BooleanValue BLOCK_INVENTORY;

    public static final ModConfigSpec.BooleanValue PLAY_OPEN_CLOSE_SOUND;

    public static final ModConfigSpec SPEC;

    static {
        // restrictions stays open across both the actions and inventory subsections.
        BUILDER.push("restrictions");

        BUILDER.push("actions");
        BLOCK_ATTACKS = BUILDER.comment("Block attacks while the glider is open.")
                .define("blockAttacks", true);
        // When true, the held-item mixin makes all three hand accessors return an empty stack
        // while the glider is open.
        BLOCK_ITEM_USE = BUILDER.comment("Block item use and visually stow held items while the glider is open.")
                .define("blockItemUse", true);
        BLOCK_BLOCK_INTERACTIONS = BUILDER.comment("Block breaking and interacting with blocks while the glider is open.")
                .define("blockBlockInteractions", true);
        BLOCK_ENTITY_INTERACTIONS = BUILDER.comment("Block interacting with entities while the glider is open.")
                .define("blockEntityInteractions", true);
        // Unlike the other action blocks, this one defaults to false, so pick-block keeps working
        // unless a server turns it on.
        BLOCK_PICK_BLOCK = BUILDER.comment("Block the pick-block action while the glider is open.")
                .define("blockPickBlock", false);
        BUILDER.pop();

        BUILDER.push("inventory");
        BLOCK_HOTBAR_SCROLL = BUILDER.comment("Block changing the selected hotbar slot with the mouse wheel.")
                .define("blockHotbarScroll", false);
        BLOCK_HOTBAR_KEYS = BUILDER.comment("Block changing the selected hotbar slot with its key bindings.")
                .define("blockHotbarKeys", false);
        BLOCK_ITEM_DROPPING = BUILDER.comment("Block dropping the selected item while the glider is open.")
                .define("blockItemDropping", false);
        BLOCK_OFFHAND_SWAP = BUILDER.comment("Block swapping items between the main hand and offhand.")
                .define("blockOffhandSwap", false);
        BLOCK_INVENTORY = BUILDER.comment("Block opening and modifying inventories while the glider is open.")
                .define("blockInventory", false);
        // pop(2) closes inventory and restrictions, so feedback is a top-level section.
        BUILDER.pop(2);

        BUILDER.push("feedback");
        PLAY_OPEN_CLOSE_SOUND = BUILDER.comment("Play the glider open and close sounds for nearby players.")
                .define("playOpenCloseSound", true);
        BUILDER.pop();

        // Built last so every value defined above belongs to the spec.
        SPEC = BUILDER.build();
    }

    private ServerConfig() {
    }
}
