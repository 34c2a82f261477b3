package org.oblevik.mcmods.vfp.common;

/** The various capacity metrics used by VFP for default counts when initializing
 * item stacks and capacities of blocks.
 */
public enum VfpCapacity
{
    /** solitary non-stackable item **/
    NONE(1),

    MAX_STACK_LCD(8), 

    /** standard max stack size **/
    MAX_STACK(MinecraftGlue.MAX_STACK_SIZE()),


    // Containers
    //

    PORTABLE(MinecraftGlue.PLAYER_CRAFT_GRID_SIZE()),
    STANDARD_BLOCK(MinecraftGlue.TABLE_CRAFT_GRID_SIZE()),

    /**
     * Later constants derive their counts from this one, so it must stay declared before them,
     * just as TRAY must precede HALF_TRAY; a forward reference here does not compile.
     */
    TABLE_GRID_MINUS_1(MinecraftGlue.TABLE_CRAFT_GRID_SIZE() - 1),
    DRIED_BLOCK(TABLE_GRID_MINUS_1.count()),
    COMPRESSIBLE_BLOCK(TABLE_GRID_MINUS_1.count()),
    BOTTLE(TABLE_GRID_MINUS_1.count()),
    TRAY(TABLE_GRID_MINUS_1.count()),


    // Bounded stacks
    //

    HALF_TRAY(TRAY.count() >> 1),
    BAKERS_TRAY(6),
    SMALL_STACK(4),
    MEDIUM_STACK(16),
    LIQUID_STACK(24),
    LARGE_STACK(32),

    /** max size */
    BULK_STACK(MinecraftGlue.MAX_STACK_SIZE()),

        
    // Block size hinting
    //

    BUCKET(32),


    // Bounded specific indices
    //

    CRYSTAL_BATCH(6),
    DENSE_CRYSTAL_BATCH(24),

    ADDITIVE_BATCH(8),
    COOKIE_BATCH(8),
    TAFFY_BATCH(16),
    SANDWICH_BATCH(3),
    MUFFIN_BATCH(6),

    PINCHES_BATCH(4),


    // Packaged foods for limited volume stores
    //

    DENSE_BLOCK(32),
    SOLID_BLOCK(MinecraftGlue.MAX_STACK_SIZE());


    private final int _count;
    VfpCapacity(int count) {this._count = count;}
    public int count() {return this._count;}
    
    /** Picks a compressed capacity for the given profile. Uses a defined {@link VfpOid} value first; otherwise
     * decides based on whether the profile is fully solid, dense, liquid, dried, packaged or a block.
     * @param state the profile involved
     * @param none what to return if the profile is not compressible (or is a plain liquid)
     */
    public static VfpCapacity bestCompressedCapacityFor(VfpProfile state, VfpCapacity none) {
        // A capacity set on the VfpOid wins over every flag below, even for profiles not marked
        // compressible.
        if (state instanceof VfpOid) {
            final VfpCapacity capacity = ((VfpOid) state).compressedCapacity();
            if (capacity != null) return capacity;
        }
        // Check order matters: fully solid beats dense, and both come before the plain liquid
        // case, so a solid liquid gets BUCKET and a dense one BOTTLE.
        if (!state.isCompressible()) return none;
        boolean liquid = state.isLiquid();
        if (state.isFullySolid()) {
            return liquid ? BUCKET : SOLID_BLOCK;
        } else if (state.isDense()) {
            return liquid ? BOTTLE : DENSE_BLOCK;
        } else if (liquid) {
            // A liquid that is neither fully solid nor dense is treated as not compressible.
            return none;
        } else if (state.isRehydratable()) {
            return DRIED_BLOCK;
        } else if (state.isPackaged()) {
            return TRAY;
        } else if (state.isBlock())  {
            return STANDARD_BLOCK;
        }
        // A compressible profile matching none of the flags falls back to PORTABLE.
        return PORTABLE;
    }

    /** get a multiplier pinned to the number of compression levels the definition allows.
     * @param definition the compressibles to check
     * @param current the base value
     * @param increment added to current before pinning
     * @return {@code current + increment} capped at the allowed levels, or 1 if no levels are allowed
     */
    public static final int pinCompressionMultiplier(VfpProfile definition, int current, int increment) {
        // This is integer division: compressed 32 over capacity 8 gives 4 levels, and current 3
        // plus increment 2 then pins to 4. A compressed count below the base count gives 0 levels
        // and a result of 1.
        final int allowedLevels = definition.compressedCapacity().count()/definition.capacity().count();
        if (allowedLevels <= 0)
            return 1;
        return Math.min(allowedLevels, (current + increment));
    }

    public static final int compressionLevels(VfpProfile definition) {
        // 99999 exceeds any level count, so this returns the allowed levels themselves, or 1.
        return pinCompressionMultiplier(definition, 99999, 0);
    }

    /**
     * Order matters: if two listed capacities share a count, the earlier one is returned.
     */
    private static final VfpCapacity[] _ALLOWED_CONFIG_CAPACITIES = new VfpCapacity[] {
        NONE, SMALL_STACK, TRAY, MEDIUM_STACK, LIQUID_STACK, LARGE_STACK, BULK_STACK
    };

    /** For use when processing config files; ensures that only a capacity from a very short list of standard values is
     * used. Matches are based on {@linkplain #count} and not any enum name.
     * @param n the evaluated count from the config
     * @param dflt returned if n not one of the allowed values
     * @return the matching allowed capacity or the default
     */
    public static final VfpCapacity fromConfig(int n, VfpCapacity dflt) {
        // For example, 1 gives NONE and 4 gives SMALL_STACK; a count held only by an unlisted
        // capacity returns dflt.
        for (VfpCapacity capacity : _ALLOWED_CONFIG_CAPACITIES) {
            if (n == capacity.count()) return capacity;
        }
        return dflt;
    }
}
