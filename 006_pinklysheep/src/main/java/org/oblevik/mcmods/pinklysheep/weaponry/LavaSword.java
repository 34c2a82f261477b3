/*
 * Implements a fire sword. A melee hit runs the inherited slash, then adds burning and a secondary
 * lava-flame hit. Right-clicking a block either lights fire or places a lava splotch, and spends
 * one point of stack damage for the splotch. Right-clicking in the air either scoops a lava source
 * to remove damage or, when sneaking at nothing, grants a use buff. The static fueled test gates
 * both the client "fill" render property and block placement, so a sword that is low on durability
 * cannot place anything until it is refueled.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IUseFeedbackGiver;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Sword that sets mobs on <b>fire</b> and hits them with a secondary
 * <b>lava flame</b> attack. It can be <b>refueled</b> by dipping it into
 * lava.
 * <p>
 * The lava sword's three right-click actions let you set blocks on fire,
 * splat small bits of lava onto blocks or dip into lava itself.
 */
public final class LavaSword extends HotLootSwordSkeleton implements IUseFeedbackGiver {

    /**
     * Fuel test: the durability-left value must be strictly above 0.15, so a value of exactly 0.15
     * already counts as empty.
     */
    static final boolean fueled(final ItemStack sword) {
        final float f = MinecraftGlue.ItemStacks_getDurabilityLeft(sword);
        return (f > 0.15f);
    }

    public LavaSword() {
        super("lootsword_lava_blade");
        // Registers a "fill" item property that reads 1 or 0 from fueled, so the client can pick a
        // texture for a full or empty sword; the getter exists only on the client side.
        this.func_185043_a(new ResourceLocation("fill"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            @Override
            public float func_185085_a(final ItemStack stack, final World world, final EntityLivingBase entity) {
                return LavaSword.fueled(stack) ? 1f : 0f;
            }
        });
    }

    @Override
    protected void addEndemicEnchantments(final ItemStack sword, final float luckLevel) {
        // Fire aspect is added at level 4 before the parent's enchantments are applied.
        sword.func_77966_a(MinecraftGlue.Enchantment_fireAspect, 4);
        super.addEndemicEnchantments(sword, luckLevel);
    }

    /**
     * Floor for the secondary lava-flame damage used in onEntitySlashed.
     */
    private static final float _LAVA_BASE_DAMAGE = 4.0F;

    @Override
    protected int getBaselineDurability(final ItemStack sword) {
        return Item.ToolMaterial.DIAMOND.func_77997_a();
    }

    /**
     * true if material can repair this sword
     */
    @Override
    public boolean func_82789_a(final ItemStack sword, final ItemStack material) {
        // Repair needs the first stack to be this item, and the material to be either LAVA_SPLONGE
        // (checked only when that field is non-null) or something matching "portionHeatLarge" or
        // the lava bucket.
        return (sword.func_77973_b() == this) && (((LAVA_SPLONGE != null) && LAVA_SPLONGE.func_77969_a(material)) ||
               (MinecraftGlue.RID.matches(material, "portionHeatLarge", MinecraftGlue.Items_lava_bucket)));
    }

    @Override
    protected void onEntitySlashed(final ItemStack incoming, final ItemStack damaged, final EntityLivingBase target, final EntityPlayer attacker) {
        super.onEntitySlashed(incoming, damaged, target, attacker);
        // The func_70015_d(15) fallback runs only when the stack lacks fire aspect, so the
        // enchantment and this fixed value are never both applied by this method.
        if (!PinklyEnchants.has(incoming, MinecraftGlue.Enchantment_fireAspect)) {
            target.func_70015_d(15);
        }
        // Secondary damage is 10% of what func_110138_aP returns, but never below 4: a target
        // returning 20 gets max(4, 2) = 4, and one returning 100 gets 10.
        final float demage = Math.max(LavaSword._LAVA_BASE_DAMAGE, 0.10f * target.func_110138_aP());
        MobZapHelper.secondaryAttack(target, demage, PinklyDamageSource.lavaflame);
    }

    /**
     * True if enchanted with anything besides vanishing curse, fire aspect
     * or knockback
     */
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(final ItemStack sword) {
        return (MinecraftGlue.Enchants.getOtherCount(sword, true, MinecraftGlue.Enchantment_vanishingCurse, MinecraftGlue.Enchantment_fireAspect, MinecraftGlue.Enchantment_knockback) > 0);
    }

    /***
     * true if player clicking on mob
     *
     * @return true if an unfriendly mob is around the clicked block
     */
    private static boolean isaCombatClick(final EntityPlayer player, final World w, final BlockPos pos) {
        //check for unfriendly mobs around (x,z) of block being clicked 
        //TODO: Use embedded AABB.grow instead
        final AxisAlignedBB aabb = new AxisAlignedBB(pos.func_177958_n() - 0.5D, pos.func_177956_o() - 0.5D, pos.func_177952_p() - 0.5D, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D);
        // The box spans half a block either side of the block's integer coordinates and is then
        // widened by 1 on x and z only, so it reaches 1.5 horizontally but only 0.5 vertically;
        // any unfriendly EntityLiving inside counts.
        return (!w.func_175647_a(EntityLiving.class, aabb.func_72314_b(1D, 0D, 1D), new MobZapHelper.IS_UNFRIENDLY(player)).isEmpty());
    }

    /**
     * Right-click with lava sword <b>puts blocks on fire</b> when clicking
     * obsidian, a fire source or anywhere in the Nether; otherwise it splats
     * a small bit of lava onto the block.
     */
    @Override
    public EnumActionResult func_180614_a(final EntityPlayer player, final World world, final BlockPos pos, final EnumHand hand, final EnumFacing facing, final float hitX, final float hitY, final float hitZ) {
        // A hostile mob near the clicked block makes this a combat click, so PASS is returned and
        // nothing is lit or placed.
        if (LavaSword.isaCombatClick(player, world, pos)) {
            return EnumActionResult.PASS;
        }
        EnumActionResult r = EnumActionResult.FAIL;
        final IBlockState state = world.func_180495_p(pos);
        final Block block = state.func_177230_c();
        // Fire is chosen over a splotch when the clicked block is obsidian, reports itself as a
        // fire source on the clicked face, or the player is in the Nether.
        final boolean setAFire = (block == MinecraftGlue.Blocks_obsidian) || block.isFireSource(world, pos, facing) || (MinecraftGlue.inTheNether(world, player));
        final boolean succeeded = (!block.func_176200_f(world, pos));
        // When func_176200_f reports false, the target moves to the neighbour on the clicked face;
        // otherwise the clicked position itself is reused.
        BlockPos placepos = succeeded ? pos.func_177972_a(facing) : pos;
        final ItemStack held = player.func_184586_b(hand);
        // All four conditions must hold: a non-empty held stack, this item, fuel left, and player
        // permission to edit placepos from this face. If any fails, the result stays FAIL and the
        // hand is not swung.
        if (!MinecraftGlue.ItemStacks_isEmpty(held) && (held.func_77973_b() == this) && LavaSword.fueled(held) && player.func_175151_a(placepos, facing, held)) {
            final boolean client = MinecraftGlue.isaClientWorld(world);
            // Fire is only attempted where the fire block accepts the position. If it refuses, or
            // setAFire is false, the code falls through to the splotch branch.
            if (setAFire && MinecraftGlue.Blocks_fire.func_176196_c(world, placepos)) {
                if (client) {
                    MinecraftGlue.Effects.spawnSmallArrayOfParticles(world, placepos, player.func_70681_au(), EnumParticleTypes.SMOKE_NORMAL);
                    r = EnumActionResult.PASS; //can't tell what blocks will do onService
                } else if (world.func_180501_a(placepos, MinecraftGlue.Blocks_fire.func_176223_P(), 11)) {//NotifyBits.ALL_SYNC
                    r = EnumActionResult.SUCCESS;
                }
            } else {
                final Block torch = PinklyItems.lava_splotch;
                // The splotch block must be placeable at placepos with no entity check. The client
                // only shows particles and sound, while the server does the actual placement.
                if (world.func_190527_a(torch, placepos, false, facing, null)) {
                    final IBlockState placing = torch.getStateForPlacement(world, placepos, facing, hitX, hitY, hitZ, 0, player, hand);
                    if (client) {
                        MinecraftGlue.Effects.spawnSmallArrayOfParticles(world, placepos, player.func_70681_au(), EnumParticleTypes.FLAME);
                        final SoundType soundType = torch.getSoundType(placing, world, placepos, player);
                        // Volume is the midpoint between the sound's volume and 1, and pitch is
                        // lowered to 80%: a volume of 0.6 and a pitch of 1.0 give 0.8 and 0.8.
                        world.func_184133_a(player, placepos, soundType.func_185841_e(), SoundCategory.BLOCKS, (soundType.func_185843_a() + 1.0F) / 2.0F, soundType.func_185847_b() * 0.8F);
                        r = EnumActionResult.PASS; //can't tell what blocks will do onService
                    } else if (placeLightAt(player, world, placepos, facing, hitX, hitY, hitZ, placing)) {
                        // Only a server-side splotch placement spends fuel; lighting fire costs
                        // nothing.
                        held.func_77972_a(1, player);
                        r = EnumActionResult.SUCCESS;
                    }
                }
            }
            // The swing happens whenever the guards passed, even if placement then failed.
            player.func_184609_a(hand);
        }
        return r;
    }


    private boolean placeLightAt(final EntityPlayer player, final World world, final BlockPos pos, final EnumFacing side, final float hitX, final float hitY, final float hitZ, final IBlockState placing) {
        final Block placing_block = placing.func_177230_c();
        final ItemStack placing_item = MinecraftGlue.ItemStacks_fromBlock(placing);
        // The block's item is cast to ItemBlock, so the placed block must have an ItemBlock form;
        // the lava splotch is the only block passed here.
        return ((ItemBlock) Item.func_150898_a(placing_block)).placeBlockAt(placing_item, player, world, pos, side, hitX, hitY, hitZ, placing);
    }

    /**
     * Right-click with a damaged <b>lava sword</b> on a lava source block
     * scoops up the lava and repairs the sword by a quarter of its baseline
     * durability. In the Nether the repair is doubled. If you
     * <b>sneak-click</b> the air you will be <b>buffed</b>.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        EnumActionResult r = EnumActionResult.PASS;
        final ItemStack held = player.func_184586_b(hand);
        if (!MinecraftGlue.ItemStacks_isEmpty(held) && (held.func_77973_b() == this)) {
            final RayTraceResult target = this.func_77621_a(world, player, true);
            // The buff needs both sneaking and a ray trace that hit nothing (null or MISS); any
            // block hit rules it out.
            boolean applyBuff = (((target == null) || (target.field_72313_a == RayTraceResult.Type.MISS)) && player.func_70093_af());
            //only dip into lava if the sword is damaged
            if (!applyBuff && held.func_77951_h() && (target != null) && (target.field_72313_a == RayTraceResult.Type.BLOCK)) {
                //check if player is clicking on a lava source - if so remove it and replenish our durability
                applyBuff = false;
                final BlockPos hitpos = target.func_178782_a();
                // Lacking edit rights on the hit block or on its neighbour at the hit face returns
                // FAIL at once, before the block is even inspected.
                if (!world.func_175660_a(player, hitpos) || !player.func_175151_a(hitpos.func_177972_a(target.field_178784_b), target.field_178784_b, held)) {
                    return ActionResult.newResult(EnumActionResult.FAIL, held);
                }
                final IBlockState hit = world.func_180495_p(hitpos);
                final Material material = hit.func_185904_a();
                // Only a BlockLiquid of lava material with level 0, a source block, can be
                // scooped; flowing lava leaves the result at PASS.
                if ((material == MinecraftGlue.Material_lava) && ((hit.func_177230_c()) instanceof BlockLiquid) && (((Integer) hit.func_177229_b(BlockLiquid.field_176367_b)).intValue() == 0)) {
                    r = EnumActionResult.FAIL;
                    // Creative players scoop without the block being removed. Otherwise
                    // func_175698_g must succeed, or the result stays FAIL.
                    if (MinecraftGlue.getPlayerInCreative(player) || world.func_175698_g(hitpos)) {
                        MinecraftGlue.Effects.playBucketOfLiquidScoopedUp(world, player, material);
                        player.func_71029_a(StatList.func_188057_b(this));
                        if (MinecraftGlue.isaServerWorld(world)) {
                            // Repair is a quarter of the baseline, using integer division, and
                            // doubled in the Nether: a baseline of 1000 gives 250, or 500 in the
                            // Nether. Damage 300 then drops to 50, or is clamped to 0.
                            int repair = (this.getBaselineDurability(held) / 4);
                            if (MinecraftGlue.inTheNether(world, player)) {
                                repair += repair;
                            }
                            held.func_77964_b(Math.max(0, held.func_77952_i() - repair));
                        }
                        r = EnumActionResult.SUCCESS;
                    }
                }
            }
            if (applyBuff) {
                if (MinecraftGlue.isaServerWorld(world)) {
                    // The server grants the buff for 120, while the client only plays the
                    // dispenser sound, so each side does one half of the feedback.
                    this.applyUseBuffs(player, 120);
                } else {
                    MinecraftGlue.Effects.playDispenserSound(world, player.func_180425_c(), true);
                }
            }
        }
        return ActionResult.newResult(r, held);
    }

    @Override
    public void onUseVisualSideEffects(final EntityPlayer player, final ItemStack sword, final RayTraceResult hit) {
        // Only a hit that holds an EntityLivingBase gets flame particles; block hits and misses
        // show nothing here.
        if (hit.field_72308_g instanceof EntityLivingBase) {
            final EntityLivingBase target = (EntityLivingBase) hit.field_72308_g;
            MinecraftGlue.Effects.spawnVisualWhack(target.func_130014_f_(), target, target.func_70681_au(), EnumParticleTypes.FLAME);
        }
    }
}
