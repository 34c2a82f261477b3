package org.oblevik.mcmods.pinklysheep.throwables;

import java.util.Random;

import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.dispenser.IPosition;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Base 'dispense behavior' used  when launching projectiles from the
 * dispenser block and core 'behavior' when programming launch effects
 * in a projectile class. Override this class to generate a launcher for a specific
 * projectile.
 * <pre>
 *  static {
 *      ...
 *      BlockDispenser.field_149943_a.func_82595_a(theball, new BallObjectDispenseBehaviorSkeleton() {
 *          <i>protected Entity createLaunchedEntity(World w, double x, double y, double z, double ax, double ay, double az, ItemStack thisisaball) {<b>
 *              return <i>new BallObjectEntity(w, x, y, z, ax, ay, az);</i></b>
 *          }
 *      });
 *  }
 * </pre>
 */
public abstract class BallObjectDispenseBehaviorSkeleton extends BehaviorDefaultDispenseItem {

    protected BallObjectDispenseBehaviorSkeleton() { }


    /**
     * @return Non-null projectile entity (w throttled up velocities) that represents ball-object in flight
     */
    protected abstract Entity createLaunchedEntity(World world, double x, double y, double z, double velX, double velY, double velZ, ItemStack forBall);


    @Override
    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        // The launch direction comes from the dispenser block's facing property.
        EnumFacing facing = (EnumFacing) source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
        IPosition ipos = BlockDispenser.func_149939_a(source);
        // The spawn point is pushed 0.3 along the facing so the projectile starts in front of the
        // dispenser face.
        final double x = ipos.func_82615_a()+(facing.func_82601_c()*0.3f);
        final double y = ipos.func_82617_b()+(facing.func_96559_d()*0.3f);
        final double z = ipos.func_82616_c()+(facing.func_82599_e()*0.3f);
        World world = source.func_82618_k();
        Random random = world.field_73012_v;
        // Velocity is the facing unit vector plus Gaussian jitter (deviation 0.05) per axis. For
        // example, facing east gives roughly (1, 0, 0).
        final double ax = random.nextGaussian()*0.05d+facing.func_82601_c();
        final double ay = random.nextGaussian()*0.05d+facing.func_96559_d();
        final double az = random.nextGaussian()*0.05d+facing.func_82599_e();
        // A copy is passed so the entity keeps its own stack, unaffected by the shrink below.
        Entity launched = createLaunchedEntity(world,x,y,z,ax,ay,az,stack.func_77946_l());
        world.func_72838_d(launched);
        // Exactly one item is consumed per launch. The reduced stack stays in the dispenser.
        stack.func_190918_g(1);
        return stack;
    }

    @Override
    protected void func_82485_a(IBlockSource source) {
        // This plays the launch sound at the dispenser position in place of the default dispense
        // sound.
        source.func_82618_k().func_175718_b(MinecraftGlue.DISPENSER_LAUNCHED_SFX(), source.func_180699_d(), 0);
    }
}
