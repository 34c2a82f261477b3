package org.oblevik.mcmods.pinklysheep.protection;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * The defuser necklace: a charm with a number of uses that flat mob heads upgrade. Each upgrade
 * is kept once in the stack's data; a toughened charm lasts longer, and projectile upgrades
 * remember which projectiles they cover.
 */
public final class DefuserCharm extends PinklyItem {

    /** What a head adds to the charm. */
    public enum Upgrade {
        Sensate, Toughened, Minion, Fireball, Arrow, Witherskull, Projectile, Lucky, Lightening, Kabooooms;

        final int bit() { return 1 << ordinal(); }
    }

    private static final int _BASE_USES = 16;
    private static final int _TOUGHENED_USES = 16;
    private static final String _NBT_UPGRADES = "pnk_Upgrades";
    private static final String _NBT_PROJECTILES = "pnk_Projectiles";

    public DefuserCharm() {
        super("defuser_necklace");
        func_77625_d(1);
        func_77656_e(_BASE_USES);
        setNoRepair();
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
        autoregister();
    }

    private static int upgrades(ItemStack charm) {
        final NBTTagCompound nbt = charm.func_77978_p();
        return nbt == null ? 0 : nbt.func_74762_e(_NBT_UPGRADES);
    }

    public static boolean hasUpgrade(ItemStack charm, Upgrade upgrade) {
        return (upgrades(charm) & upgrade.bit()) != 0;
    }

    /** The projectiles the charm covers, by their mnemonics. */
    public static String getProjectiles(ItemStack charm) {
        final NBTTagCompound nbt = charm.func_77978_p();
        return nbt == null ? "" : nbt.func_74779_i(_NBT_PROJECTILES);
    }

    /** Records the charm's used count, kept within its uses. */
    public static void setCharmUsed(ItemStack charm, int used) {
        charm.func_77964_b(MathHelper.func_76125_a(used, 0, charm.func_77958_k()));
    }

    /** Adds the upgrade; false if the charm had it already. */
    public static boolean addUpgrade(ItemStack charm, Upgrade upgrade) {
        return addUpgrade(charm, upgrade, null);
    }

    /** Adds the upgrade and the projectile it covers; false if neither is new. */
    public static boolean addUpgrade(ItemStack charm, Upgrade upgrade, @Nullable Projectiles projectile) {
        boolean added = false;
        final int have = upgrades(charm);
        if ((have & upgrade.bit()) == 0) {
            charm.func_77983_a(_NBT_UPGRADES, new net.minecraft.nbt.NBTTagInt(have | upgrade.bit()));
            added = true;
        }
        if (projectile != null) {
            final String covered = getProjectiles(charm);
            if (covered.indexOf(projectile.mnemonic()) < 0) {
                charm.func_77983_a(_NBT_PROJECTILES, new net.minecraft.nbt.NBTTagString(covered + projectile.mnemonic()));
                added = true;
            }
        }
        return added;
    }

    @Override
    public int getMaxDamage(ItemStack charm) {
        return _BASE_USES + (hasUpgrade(charm, Upgrade.Toughened) ? _TOUGHENED_USES : 0);
    }

    @Override
    public void func_77624_a(ItemStack charm, @Nullable World world, List<String> tooltip, ITooltipFlag flags) {
        super.func_77624_a(charm, world, tooltip, flags);
        for (Upgrade upgrade : Upgrade.values()) {
            if (hasUpgrade(charm, upgrade)) {
                tooltip.add(TextFormatting.GOLD + "+ " + upgrade.name() + TextFormatting.RESET);
            }
        }
    }
}
