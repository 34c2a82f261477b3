/*
 * Defines a stackable jar item worth a fixed xp amount, reported through IXpStorage and shown in
 * its tooltip via XpPortionItem. create makes a stack tagged as XP_STORAGE_JAR, which is also the
 * single entry the creative tab lists.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * As simple as it gets, a jar holding a fixed amount of XP and some simple
 * interface methods. Returns the empty jar as container item.
 */
public class XpStorageJar extends PlainItem implements IXpStorage
{
    /**
     * Resolved from XpType: XP_STORAGE_JAR is 8 concentrates of 1920 xp each, so 15360 xp per jar.
     */
    private static final float _XP_PER_JAR = XpType.XP_STORAGE_JAR.xp();
    
    public XpStorageJar() {
        super(SmartItemOid.XpStorageJar);
        func_77642_a(Contraptions.bigjar);
        autoregister();
    }

    @Override
    public float getXp(ItemStack stack, boolean allFlag) {
        // A null stack or a stack of another item gives 0. Otherwise each jar counts 15360,
        // multiplied by the stack size only when allFlag is set, so 4 jars report 61440.
        return (stack==null || stack.func_77973_b()!=this) ? 0 : _XP_PER_JAR*(allFlag ? MinecraftGlue.ItemStacks_getSize(stack) : 1);
    }

    @SuppressWarnings("rawtypes")
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        final float xp = getXp(stack,true);
        XpPortionItem.addXpInformation_(xp,MinecraftGlue.ItemStacks_getSize(stack),tooltip,true);
    }
    
    public static ItemStack create(int amount) {
        final ItemStack filled = new ItemStack(Contraptions.xp_storage_jar,amount);
        XpPortionItem.setXpStorage(filled, XpType.XP_STORAGE_JAR,1.0f);
        return filled;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Adds one tagged jar only when the given tab is one this item belongs to.
        if (this.func_194125_a(tab)) {
          final ItemStack filled = create(1);
          items.add(filled);
        }
    }

    @Override
    public int getEntityLifespan(ItemStack stack, World world)
    {
        // The inherited lifespan is passed to XpPortionItem, which may adjust it for this stack.
        final int lifespan = super.getEntityLifespan(stack,world);
        return XpPortionItem.getEntityLifespan(lifespan,stack);
    }
    
}
