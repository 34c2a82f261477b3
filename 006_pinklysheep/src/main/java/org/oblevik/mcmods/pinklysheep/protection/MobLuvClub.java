/*
 * Defines a club that charges durability for each hit according to the kind of target. On
 * server-side hits by a real, non-spectating player it tries to drop bludgeoned XP; when that
 * succeeds it also drops a health droplet, applies bludgeoning effects and raises a hit count kept
 * in the stack's NBT. When a hit leaves the club stack empty, the hit count and eligibility read
 * from a pre-hit stack decide whether bone shards drop and whether an advancement fires. The same
 * NBT count also decides when the item shows its glint.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklyToolItem;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

@SuppressWarnings("deprecation")
public final class MobLuvClub extends PinklyToolItem {
    private static final String _OID = "stained_bone_club";
    private static final Item.ToolMaterial _LIKE_MATERIAL = Item.ToolMaterial.IRON;       //base durability/attack power this is modeled on
    private static final String _NBT_HITS = "MobHits";
    /**
     * Both thresholds come from right shifts of the material's func_77997_a value and truncate, so
     * a value of 250 gives a threshold of 62 and a big-luv level of 125.
     */
    private static final int _THRESHOLD_HITS = _LIKE_MATERIAL.func_77997_a() >> 2;
    private static final int _LOTSA_LUV_HITS = _LIKE_MATERIAL.func_77997_a() >> 1;
    /**
     * Handed to the superclass constructor as the set of blocks this tool is effective on.
     */
    private static final Set<Block> _EFFECTIVE_ON = Sets.newHashSet(
        MinecraftGlue.Blocks_bone_block, 
        MinecraftGlue.Blocks_bookshelf, MinecraftGlue.Blocks_chest,
        MinecraftGlue.Blocks_pumpkin, MinecraftGlue.Blocks_lit_pumpkin, MinecraftGlue.Blocks_melon_block,
        MinecraftGlue.Blocks_ladder,			//cuz wood
        Blocks.field_150471_bO, Blocks.field_150430_aB,
        Blocks.field_150376_bx, Blocks.field_150452_aw);

    /**
     * The two zero floats passed to super are then replaced by direct assignments of 8 and -2.
     * Harvest levels are registered per tool class, ranking highest as a club.
     */
    public MobLuvClub() {
        super(_OID, 0.0F, 0.0F, _LIKE_MATERIAL, _EFFECTIVE_ON);
        field_77865_bY = 8.0F;              
        field_185065_c = -2.0F;
        setHarvestLevel(MinecraftGlue.CLUB_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(), MinecraftGlue.IRON_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.SWORD_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
        setNoRepair();
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
    }

    @Override
    public boolean func_77616_k(final ItemStack club) {
        // Enchantable only while the used-durability fraction is below 0.5, so a club worn past
        // half can no longer be enchanted.
        return MinecraftGlue.ItemStacks_getDurabilityUsed(club) < 0.5f;
    }
    
    @Override
    public boolean func_82789_a(final ItemStack me, final ItemStack ingredient) {
        // Only mending twine counts as a repair ingredient, which complements setNoRepair in the
        // constructor.
        return PinklyMaterials.isMendingTwine(ingredient, false);
    }

    @Override
    public boolean isBookEnchantable(final ItemStack me, final ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(me, book);
    }

    @Override
    public int getItemEnchantability(final ItemStack club) {
        // Reuses the half-durability rule, so a club that has lost its enchantability reports 0
        // instead of the maximum.
        return func_77616_k(club) ? MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY() : 0;
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack me, final Enchantment e) {
        // Enchanting tables may apply only these four enchantments; any other returns false.
        return e==MinecraftGlue.Enchantment_unbreaking || 
            e==MinecraftGlue.Enchantment_looting || e==MinecraftGlue.Enchantment_sweeping ||
            e==MinecraftGlue.Enchantment_vanishingCurse;
    }

    /**
     * Durability cost of a hit: more against bosses, less against
     * skeletons, spiders, shulkers and slimes.
     */
    private int computeDamage(final ItemStack club, final EntityLivingBase target) {
        // The boss check comes first, so a boss that also counts as a skeleton, spider, shulker or
        // slime still costs 4.
        int damage = 2;
        if (MinecraftGlue.isBossLike(target))
            damage = 4;
        else if (MinecraftGlue.NPE.isaSkeleton(target, true) || 
            MinecraftGlue.NPE.isaSpider(target, true) ||
            target instanceof EntityShulker || MinecraftGlue.NPE.isaSlime(target, true))
            damage = 1;
        return damage;
    }

    private int incrementHits(final ItemStack maybe_original, final ItemStack current, final int applying, final EntityLivingBase target) {
        // Reads the count from maybe_original, the pre-hit stack, and adds one. It writes to
        // current only if current is non-empty, so on a breaking hit nothing is stored, but the
        // returned count still drives the shard and advancement checks.
        int score = MinecraftGlue.Instructions.getInteger(maybe_original, _NBT_HITS, 0);
        ++score;
        if (!current.func_190926_b()) MinecraftGlue.Instructions.setInteger(current, _NBT_HITS, score, -1);
        return score;
    }

    private void addBludgeoningEffects(final EntityLivingBase target) {
        // Endermen also get XGRAVITY for a duration of 30 at amplifier 0, on top of the BLUDGEONED
        // effects every eligible target gets.
        MinecraftGlue.Potions.addPotionEffects(target, PinklyPotions.BLUDGEONED);
        if (MinecraftGlue.NPE.isaEnderman(target, true))
            MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.XGRAVITY, 30, 0);
    }

    private boolean isSeasoned(final ItemStack maybe_original) {
        int score = MinecraftGlue.Instructions.getInteger(maybe_original, _NBT_HITS, 0);
        // Strictly greater: a count exactly equal to _THRESHOLD_HITS is not yet seasoned.
        return (score > _THRESHOLD_HITS);
    }

    @Override
    public boolean func_77644_a(final ItemStack club, final EntityLivingBase target, final EntityLivingBase attacker) {
        // original is obtained before durability is charged. Later NBT reads, the looting lookup
        // and the non-empty guard use it instead of club, which may be empty after this hit.
        final ItemStack original = MinecraftGlue.ItemStacks_copyItemStack(club);
        // mobhits stays -1 when the player branch is skipped. eligible becomes true only when XP
        // was dropped.
        int mobhits = -1;
        boolean eligible = false;
        
        final int damage = computeDamage(club, target);
        club.func_77972_a(damage, attacker);
        if (MinecraftGlue.isRealNonSpectatingPlayer(attacker) && MinecraftGlue.isaServerWorld(attacker.func_130014_f_()) && !original.func_190926_b()) {
            final EntityPlayer player = (EntityPlayer)attacker;
            
            // Only a successful XP drop makes the hit count. Otherwise the stored count is read
            // back unchanged.
            if (MobZapHelper.dropBludgeonedXp(target, player, original, 1.0f)) {
                BludgeoningEnchantment.dropHealthDroplet(player, target, original, PinklyConfig.DropFrequency.FREQUENT);
                addBludgeoningEffects(target);
                mobhits = incrementHits(original, club, 0, target);
                eligible = true;
            }
            else
                mobhits = MinecraftGlue.Instructions.getInteger(original, _NBT_HITS, 0);
       
            // Subtracts LIVING_ENTITY_ABSORPTION_PER_TICK from the target's func_110139_bj value
            // on every player hit, whether or not the hit was eligible.
            target.func_110149_m(target.func_110139_bj()-MinecraftGlue.LIVING_ENTITY_ABSORPTION_PER_TICK());
            
            // Heavier blows tire the player
            if (damage > 1) player.func_71020_j(0.1f*damage);
            
            // A club that just broke may leave some bone shards behind
            if (club.func_190926_b() && (mobhits > _THRESHOLD_HITS || (eligible && player.func_70681_au().nextFloat()<0.15f))) {
                // Looting counts only on eligible hits. An ineligible breaking hit above the
                // threshold still drops shards, but at the minimum count.
                int lootBonus = eligible ? EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_looting, original) : 0;
                // A well-used club with no looting behaves as if it had level 2.
                if (lootBonus==0 && eligible && mobhits>=_LOTSA_LUV_HITS)
                    lootBonus = 2;
                // The count is never below 2. A bonus of 0, 1 or 2 gives max(2, at most 2) = 2,
                // while a bonus of 3 gives 1 plus nextInt(3), capped below at 2, so 2 or 3.
                final int count = Math.max(2, 1+(lootBonus>1 ? player.func_70681_au().nextInt(lootBonus) : 0));
                final ItemStack shards = new ItemStack(PinklyItems.stained_bone_shards, count);
                PinklyItem.stampXEnchanted(shards);
                target.func_70099_a(shards, 0.0f);
            }
            // The advancement needs the club to have broken on this hit and the count to exceed
            // the threshold. The eligible flag plays no part here.
            if (club.func_190926_b() && mobhits>_THRESHOLD_HITS) {
                InternalAdvancement.THE_BLUDGEONER.trigger(player);
            }
        }
        // Always returns true whatever the target or attacker.
        return true;
    }

    @Override
    public float func_150893_a(final ItemStack me, final IBlockState state) {
        // Spawner-like blocks are checked first and get the maximum efficiency. Wood, stalkwood,
        // stick-shearable and gourd materials get field_77864_a, and everything else falls back to
        // the superclass.
        if (MobZapHelper.isSpawnerLikeBlock(state))
            return MinecraftGlue.MAX_TOOL_EFFICIENCY();
        final Material mat = state.func_185904_a();
        if (mat==MinecraftGlue.Material_wood || mat==PinklyMaterials.stalkwood || 
            PinklyMaterials.isStickShearable(mat) || mat==MinecraftGlue.Material_gourd)
        	return field_77864_a;
        return super.func_150893_a(me, state);
    }

    /**
     * Durability cost of breaking a block grows with its hardness;
     * cobwebs and stick-shearable blocks cost nothing.
     */
    @Override
    public boolean func_179218_a(final ItemStack me, final World world, final IBlockState state, final BlockPos pos, final EntityLivingBase by) {
        // A hardness of 1.5 costs 1, hardnesses of 2.0 through 3.0 cost 2, and 5.0 costs 3. Zero
        // or negative hardness costs nothing.
        final float hardness = state.func_185887_b(world, pos);
        if (hardness>0f && state.func_177230_c()!=MinecraftGlue.Blocks_web &&
        		!PinklyMaterials.isStickShearable(state.func_185904_a()))
            me.func_77972_a(hardness<2f ? 1 : (hardness>3f ? 3 : 2), by);
        return true;
    }

    @Override
    public boolean canDisableShield(final ItemStack club, final ItemStack shield, final EntityLivingBase shielduser, final EntityLivingBase attacker) {
        // All three must hold: a player attacker, a shield user that qualifies as a monster or
        // PiOoed, and more than a quarter of durability left.
        return (attacker instanceof EntityPlayer) && MinecraftGlue.isAnyMonsterOrPiOoed(shielduser, attacker) && 
        	MinecraftGlue.ItemStacks_getDurabilityLeft(club)>0.25f;
    }

    @Override
    protected void addEndemicEnchantments(final ItemStack club) {
        // Fixed levels of 5 and 6 are used, while knockback gets the level its func_77325_b
        // returns. All three are then hidden on the stack.
        club.func_77966_a(PinklyEnchants.BANE_OF_WITCHES, 5);
        club.func_77966_a(MinecraftGlue.Enchantment_baneOfArthropods, 6);
        club.func_77966_a(MinecraftGlue.Enchantment_knockback, MinecraftGlue.Enchantment_knockback.func_77325_b());
        MinecraftGlue.Enchants.hideEnchantments(club);
    }

    @Override
    public void func_77622_d(ItemStack me, World world, EntityPlayer player) {
        // The pristine check runs before super is called, so it sees the stack as it was on entry.
        // The advancement is triggered only for a real player.
        final boolean did_make = isPristine(me, PinklyItems.stained_bone_club);
        super.func_77622_d(me, world, player);
        if (did_make && MinecraftGlue.isRealPlayer(player))
            InternalAdvancement.CREATED_MOBLUV_CLUB.trigger(player);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack me) {
        // The glint requires both that the stack holds this item and that its hit count is past
        // the threshold.
        return me.func_77973_b()==this && isSeasoned(me);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack me) {
        // Rarity is COMMON for every stack, no matter its enchantments or hit count.
        return EnumRarity.COMMON;
    }
    
}
