/*
 * Decides whether a living being avoids an incoming hit, based on the strongest dodge level it
 * carries. isDodged works only in a server world. It first calls getBestSource, which feeds a
 * potion level, baubles, armor, held items and hotbar items into one DodgeSource. That DodgeSource
 * keeps the highest usable level and the stack that gave it. isDodged then caps that level, may
 * raise it by one for luck, and compares a random float with getDodgeFactor. On a dodge it can
 * charge durability to the source stack, and for a player it adds exhaustion and plays a sound.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.common.Loader;

import org.oblevik.mcmods.pinklysheep.BaublesHelper;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * A leg or foot armor enchantment that gives its bearer a chance to <em>dodge</em>
 * incoming damage. The chance grows with the enchant level.
 */
public final class DodgingEnchantment extends Enchantment
{

    public DodgingEnchantment() {
        super(Rarity.UNCOMMON,PinklyEnchants.LEGS_GEAR_ENCHANTMENT_TYPE,
              new EntityEquipmentSlot[] { EntityEquipmentSlot.LEGS,EntityEquipmentSlot.FEET });
        func_77322_b("protect.dodging");
    }
    
    public String func_77320_a() { return "pnk_enchantment.protect.dodging"; }

    @Override
    public int func_77325_b() { return _MAX_LEVEL; }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack)
    {
        Item item = stack.func_77973_b();
        // Items implementing IDodgeabilityEnhancer are accepted whatever the enchantment type
        // allows, so enhancer items can take the enchantment at the table.
        return (item instanceof IDodgeabilityEnhancer) ||
               super.canApplyAtEnchantingTable(stack);
    }

    /**
     * Delegates so that both applicability checks accept exactly the same stacks.
     */
    @Override
    public boolean func_92089_a(ItemStack stack) { return canApplyAtEnchantingTable(stack); }

    /**
     * Base 15 plus 5 per level: level 1 gives 20, and level 5 gives 40.
     */
    @Override
    public int func_77321_a(final int forLevel) { return _BASE_ENCHANTABILITY + _LEVEL_COST*forLevel; }

    /**
     * Constant 100 for every level; forLevel is ignored.
     */
    public int func_77317_b(final int forLevel) { return 100; }

    private static final int _BASE_ENCHANTABILITY = 15;
    private static final int _LEVEL_COST = 5;
    /**
     * Enchanting stops at 5, but potion levels and enhancer items can report more, so isDodged
     * clamps to _OVERMAX_LEVEL instead.
     */
    private static final int _MAX_LEVEL = 5;
    private static final int _OVERMAX_LEVEL = 14;              // cap on the effective dodge level

    /**
     * Accepts a neighbouring position as a place to step to when its block's top side is solid and
     * the space above it is open. Null entries and entries without a world are rejected.
     */
    private static final class IsDodgeToSpot  implements Predicate<PinklyBlock.BlockXyz>
    {
        /**
         * Holds no state, so one shared instance serves every getDodgeFactor call.
         */
        static final IsDodgeToSpot check = new IsDodgeToSpot();

        @Override
        public boolean apply(final PinklyBlock.BlockXyz xyz) {
            boolean is = false;
            if (xyz != null && xyz.world != null) {
                is = xyz.state.isSideSolid(xyz.world, xyz.pos, EnumFacing.UP);
                if (is && !xyz.world.func_175623_d(xyz.pos.func_177984_a()))
                    is = false;                              // in proper spot but top is blocked
            }
            return is;
        }
    }

    private static final float _PERCENT_DODGE_PER_LEVEL = 5.0f;  // 5% dodge chance per level
    private static final float _MAX_DODGE_ALLOWED = 60.0f;       // max 60%!

    /** Master algorithm for a dodge chance. Likelihood increases by level; while on the ground
     * slowness lowers it, speed raises it, and cramped footing lowers it. */
    private static final float getDodgeFactor(final EntityLivingBase bearer, final int level, @Nullable DamageSource source) {
        // When the bearer is off the ground, the potion adjustments and the cramped-footing
        // penalty are both skipped.
        final boolean frictionless = MinecraftGlue.isEntityOffGround(bearer);
        // Worked example: level 3, on the ground, no potions. This gives 15, and with 6 of 8 spots
        // free the penalty is (2/8)*5 = 1.25, so 0.1375 is returned.
        float pct = level * _PERCENT_DODGE_PER_LEVEL;
        if (source != null && source.func_82725_o() && !MinecraftGlue.NPE.isMisusedMagic(source))
            pct = level;                                     // reduced dodge chance against magic
        if (!frictionless) {
            if (PinklyPotions.isSlownessInEffect(bearer))
                pct *= 0.5f;                                 // 50% dodge chance hit if slowed
            else if (bearer.func_70644_a(MinecraftGlue.Potion_moveSpeed) && bearer.func_70660_b(MinecraftGlue.Potion_moveSpeed).func_76458_c() > 0)
                pct *= 1.1f;                                 // 10% dodge chance boost moving fast
        }
        // The penalty is at most 5, so requiring more than 5 keeps the result positive before
        // clamping.
        if (!frictionless && pct > _PERCENT_DODGE_PER_LEVEL) {
            BlockPos pos = new BlockPos(MathHelper.func_76128_c(bearer.field_70165_t), (int)bearer.func_174813_aQ().field_72338_b - 1, MathHelper.func_76128_c(bearer.field_70161_v));
            List<PinklyBlock.BlockXyz> spots = PinklyBlock.getAllSurroundingXyz(bearer.func_130014_f_(), pos, IsDodgeToSpot.check, -1, -1, false, EnumFacing.Axis.X);
            // Each of 8 neighbours that is not a usable spot costs 1/8 of one level's percentage.
            pct -= ((8.0f-spots.size()) / 8.0f) * _PERCENT_DODGE_PER_LEVEL;  // up to -5% dodge if in tight confines
        }
        // Results under 1% drop to zero. The 60% ceiling means level 15 (75%) or a speed-boosted
        // 82.5% still dodges at most 60% of the time.
        if (pct < 1.0f)
            pct = 0.0f;
        else if (pct > _MAX_DODGE_ALLOWED)
            pct = _MAX_DODGE_ALLOWED;
        // Converts the percentage to a fraction, so it can be compared directly with nextFloat in
        // [0,1).
        return pct/100.0f;
    }

    private static final float _EXHAUSTION_PER_DODGE = 1.0f;

    /**
     * Accumulates the best dodge provider seen so far. Because only a strictly higher level
     * replaces the current one, the earliest source wins ties, and getBestSource's call order sets
     * that priority.
     */
    private static final class DodgeSource implements Function<ItemStack,Void>
    {
        DodgeSource(@Nullable EntityPlayer player) { this._player = player; }
        
        final int getLevel() { return _itemLevel; }

        @Nonnull
        final ItemStack getItem() { return _itemChosen; }

        private void _check(final ItemStack next, final boolean strict) {
            if (MinecraftGlue.ItemStacks_isEmpty(next))
                return;
            final Item item = next.func_77973_b();
            int level = -1;
            // In strict mode, only IDodgeabilityEnhancer items count, and a plain enchanted stack
            // is ignored.
            if (item instanceof IDodgeabilityEnhancer)
                level = ((IDodgeabilityEnhancer)item).getDodgeEnhancementLevel(next);
            else if (!strict)
                level = EnchantmentHelper.func_77506_a(PinklyEnchants.DAMAGE_DODGING, next);
            // Levels of zero or less never count. With a player, an item passing the
            // func_184811_cZ().func_185141_a check is also skipped. isDodged registers the item
            // there after a paid dodge.
            final boolean usable = level > 0 && (_player == null || !_player.func_184811_cZ().func_185141_a(item));
            if (usable && level > _itemLevel) {
                _itemLevel = level;
                _itemChosen = next;
            }
        }

        @Override
        public Void apply(final ItemStack next) {
            _check(next, false);
            return null;
        }
        
        final void check(final ItemStack next) { _check(next, false); }

        final void checkStrict(final ItemStack next) { _check(next, true); }

        /**
         * A potion level carries the empty stack, so a dodge it grants charges no item durability.
         */
        final void check(final int potion_granted_level) {
            if (potion_granted_level > _itemLevel) {
                _itemLevel = potion_granted_level;
                _itemChosen = ItemStack.field_190927_a;
            }
        }
        
        @Nullable
        private final EntityPlayer _player;
        /**
         * -1 means nothing was found; isDodged requires a level above zero.
         */
        int _itemLevel = -1;
        @Nonnull
        ItemStack _itemChosen = ItemStack.field_190927_a;
    }

    /**
     * Unwraps each owned bauble to its stack and checks it non-strictly, so baubles count by
     * enchantment as well as by enhancer.
     */
    private static final class CheckBauble implements Function<BaublesHelper.OwnedBauble,Void>
    {
        CheckBauble(@Nonnull DodgeSource check) { this._real_check = check; }

        @Override
        public Void apply(final BaublesHelper.OwnedBauble next) { return this._real_check.apply(next.bauble); }

        private final DodgeSource _real_check;
    }

    /**
     * Finds the highest level dodge provider. Can be from an active potion, baubles,
     * equipped armor, or held and hotbar items (the latter only if they are innate
     * dodge enhancers).
     */
    @Nonnull
    private static DodgeSource getBestSource(final @Nonnull EntityLivingBase bearer, final @Nullable EntityPlayer player) {
        DodgeSource source = new DodgeSource(player);
        // XGRAVITY or sedation returns the empty source (level -1), which rules out any dodge.
        if (bearer.func_70644_a(PinklyPotions.XGRAVITY) || PinklyPotions.isSedationInEffect(player))
            return source;

        if (player != null && player.func_70644_a(PinklyPotions.PINK_FURY)) {
            // Amplifier 0 maps to level 1, so the potion alone gives at least a 5% base chance.
            int level = player.func_70660_b(PinklyPotions.PINK_FURY).func_76458_c() + 1;
            source.check(level);
        }
        if (player != null && Loader.isModLoaded(MinecraftGlue.ModIntegration.BAUBLES.modid()))
            BaublesHelper.iterateBaubles(new CheckBauble(source), player);
        for (final ItemStack armorpiece : PinklyEnchants.DAMAGE_DODGING.func_185260_a(bearer))
            source.check(armorpiece);
        ItemStack helditem = bearer.func_184592_cb();
        // Held stacks are checked strictly, so a plain enchanted item in hand adds nothing.
        source.checkStrict(helditem);
        helditem = bearer.func_184614_ca();
        source.checkStrict(helditem);
        
        // Unselected hotbar items count only if they are innate dodge enhancers
        if (player != null) {
            for (int i=0; i<9; i++) {
                // Scans hotbar indices 0 to 8, skipping the index stored in field_70461_c.
                if (i != player.field_71071_by.field_70461_c)
                    source.checkStrict(player.field_71071_by.func_70301_a(i));
            }
        }
        return source;
    }

    /**
     * True if bearer dodged the incoming attack.
     * 
     * @param bearer mob or player being attacked
     * @param source the incoming damage, if known
     * @param payment true if a successful dodge should cost the providing item some durability.
     * 
     * @return true if dodged attack; this is NOT same as <em>absorbed</em>.
     */
    public static final boolean isDodged(final @Nonnull EntityLivingBase bearer, final @Nullable DamageSource source, boolean payment) {
        // THE_CRAZIES blocks dodging outright, before any source lookup.
        if (bearer.func_70644_a(PinklyPotions.THE_CRAZIES))
            return false;
        boolean is = false;
        // Outside a server world, nothing is evaluated and false is returned.
        if (MinecraftGlue.isaServerWorld(bearer.func_130014_f_())) {
            final EntityPlayer player = MinecraftGlue.getRealPlayerOrNull(bearer);
            DodgeSource ability = getBestSource(bearer,player);
            if (ability.getLevel() > 0) {
                int level = ability.getLevel();
                if (level > _OVERMAX_LEVEL)
                    level = _OVERMAX_LEVEL;
                // Luck is applied after the cap, so the effective level can reach 15.
                if (player != null && PinklyEnchants.isLucky(player,false,2.0f))
                    level++;
                if (bearer.func_70681_au().nextFloat() < getDodgeFactor(bearer,level,source)) {
                    is = true;
                    // An empty stack means the level came from the potion, so there is nothing to
                    // charge.
                    if (payment && !ability.getItem().func_190926_b()) {
                        ItemStack stack = ability.getItem();
                        if (stack.func_77973_b() instanceof IDodgeabilityEnhancer) {
                            ((IDodgeabilityEnhancer)stack.func_77973_b()).damageDodgeEnhancer(1, stack, bearer);
                            if (player != null)
                                player.func_184811_cZ().func_185145_a(stack.func_77973_b(), MinecraftGlue.SECS_TO_TICKS_MULTIPLIER());
                        } else {
                            // Other sources are enchanted armor, so the dodge is charged to armor
                            // through RecoilEnchantment.damageArmor with the effective level.
                            RecoilEnchantment.damageArmor(bearer,source,level,5,PinklyEnchants.DAMAGE_DODGING);
                        }
                    }
                    // Players pay exhaustion and hear the sound on every dodge, whether or not
                    // payment was requested.
                    if (player != null) {
                        player.func_71020_j(_EXHAUSTION_PER_DODGE);
                        MinecraftGlue.Effects.playSound(player.func_130014_f_(), player, SoundEvents.field_187744_z, null, 1f, 1f);
                    }
                }
            }
        }
        return is;
    }
}
