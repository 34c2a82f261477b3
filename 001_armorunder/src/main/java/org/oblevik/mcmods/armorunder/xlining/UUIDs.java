/*
 * Holds fixed UUID constants that identify the attribute modifiers lining armors add, one per
 * armor slot and attribute kind (defence, toughness, knockback, luck), plus a separate
 * defence-only set for exoskeletons.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.UUID;

/**
 * Immutable UUIDs constants used when modifying an attribute for simple lining armors.
 */
final class UUIDs {

    /**
     * The private constructor blocks instantiation; the class only exposes static constants to its
     * package.
     */
    private UUIDs() {
    }

    /*
     * WARNING: The UUIDs below must be unique across ALL attribute modifiers in use.
     */

    // standard armor (armor attributes on linings)
    static final UUID CHESTPLATE_DEFENCE = UUID.fromString("97a13553-0e2d-4a07-957d-61350fd873f1");
    static final UUID LEGGINGS_DEFENCE = UUID.fromString("059b3d7b-cdab-4a7d-ba17-66598b3457de");
    static final UUID BOOTS_DEFENCE = UUID.fromString("f5e09e84-9611-48d0-a228-c20eee85328a");
    static final UUID HELMET_DEFENCE = UUID.fromString("0991c449-5c8e-44ee-aac9-f872f28fe824");

    /**
     * Each attribute group lists chest, legs, feet, head in the same order, and every value is
     * distinct. Minecraft attribute instances key their modifiers by UUID, so reusing one here
     * would make two modifiers clash on the same attribute.
     */
    static final UUID CHESTPLATE_TOUGHNESS = UUID.fromString("2a0eff1e-7a8f-4da4-93b1-02f11932de1b");
    static final UUID LEGGINGS_TOUGHNESS = UUID.fromString("5c57c723-554d-4448-9f4b-b6259a31a900");
    static final UUID BOOTS_TOUGHNESS = UUID.fromString("d121ccb9-88f0-4d06-8f41-a44810f5770a");
    static final UUID HELMET_TOUGHNESS = UUID.fromString("22fb49ef-001d-49dc-8976-11514cbf0568");

    static final UUID CHESTPLATE_KNOCKBACK = UUID.fromString("d1f73cd9-d312-4c43-9c8f-dec1e86019ae");
    static final UUID LEGGINGS_KNOCKBACK = UUID.fromString("0cae951d-8d35-4542-a400-ad344605960d");
    static final UUID BOOTS_KNOCKBACK = UUID.fromString("143f01f5-5818-42a9-8c72-e7e86d59cb2c");
    static final UUID HELMET_KNOCKBACK = UUID.fromString("0712fa73-a7e3-462a-98d5-4e7c141c11bf");

    static final UUID CHESTPLATE_LUCK = UUID.fromString("99af2fec-12cb-4f60-9c23-57f77f664cf7");
    static final UUID LEGGINGS_LUCK = UUID.fromString("4fd7a576-bdf3-4841-8945-407757a9e3fb");
    static final UUID BOOTS_LUCK = UUID.fromString("cef46ac8-255b-4997-81f6-17e9fb414dcb");
    static final UUID HELMET_LUCK = UUID.fromString("0d9afbf2-94bb-4e50-b6b1-2d34c3e17a96");

    // exoskeletons
    static final UUID EXOSKEL_CHESTPLATE_DEFENCE = UUID.fromString("dcb3d711-6bf4-4769-8083-3970d53267d1");
    /**
     * Exoskeletons get defence UUIDs only; no toughness, knockback or luck entries exist for them.
     */
    static final UUID EXOSKEL_LEGGINGS_DEFENCE = UUID.fromString("bb31b8a3-249d-4a7a-8a12-9c4dc0b5aa00");
    static final UUID EXOSKEL_BOOTS_DEFENCE = UUID.fromString("7a410e4e-4b7e-4737-ac1d-7364e49474c8");
    static final UUID EXOSKEL_HELMET_DEFENCE = UUID.fromString("a75e9dd5-805f-4020-960b-8785583aff4c");

}
