/*
 * Forge mod entry point that changes the maximum stack size of vanilla and registry-named items
 * according to UpsConfig. The constructor registers the common config at UpsConfig's file path and
 * subscribes two mod-bus listeners. At common setup, updateVanilla reads the downsizing switch and
 * each group size, then applies the sizes to fixed item constants. At inter-mod processing,
 * updateModded applies the custom name-to-size map through registry lookups. Both paths end in
 * adjust, which filters by size and current limit, and in resize, which writes the item's
 * stack-size field by reflection.
 */
package org.oblevik.mcmods.upsizer;

import cpw.mods.modlauncher.api.INameMappingService;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ModInfo.MOD_ID)
@Mod.EventBusSubscriber(modid = ModInfo.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Upsizer {

    /**
     * Set by the constructor; it stays null until Forge constructs the mod.
     */
    public static Upsizer instance = null;

    private static final Logger _modLog = LogManager.getLogger("UpS");

    public Upsizer() {
        instance = this;
        _config = UpsConfig.getInstance();
        // Passes the full path from UpsConfig.getFile as the file name, together with the shared
        // SPEC.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, UpsConfig.SPEC, UpsConfig.getFile().getPath());
        // Method references bound to this instance. Forge dispatches each listener by its event
        // parameter type.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::updateVanilla);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::updateModded);
    }

    private void updateVanilla(final FMLCommonSetupEvent e) {
        // Must be read before any adjust call, because adjust checks this flag.
        _allowDownsizing = _config.isDownsizable();
        // A disabled group yields -1, and adjust ignores sizes of 0 or less, so single items need
        // no guard here.
        adjust(Items.field_151110_aK, _config.maxStackRawEggs());
        adjust(Items.field_151133_ar, _config.maxStackBuckets());
        adjust(Items.field_151079_bi, _config.maxStackEnderPearls());
        adjust(Items.field_151126_ay, _config.maxStackSnowballs());
        adjust(Items.field_151131_as, _config.maxStackWaterBuckets());
        adjust(Items.field_151117_aB, _config.maxStackMilkBuckets());
        adjust(Items.field_151129_at, _config.maxStackLavaBuckets());
        adjust(Items.field_151143_au, _config.maxStackEmptyMinecarts());
        adjust(Items.field_151141_av, _config.maxStackSaddles());
        adjust(Items.field_185159_cQ, _config.maxStackShields());
        adjust(Blocks.field_150414_aQ, _config.maxStackCakes());
        int n = _config.maxStackSigns();
        // The n>1 guard skips both disabled (-1) and a size of 1, so these items cannot be set to
        // 1 through this path, even with downsizing allowed.
        if (n > 1) {
            adjust(Items.field_222071_kr, n);
            adjust(Items.field_222072_ks, n);
            adjust(Items.field_222073_kt, n);
            adjust(Items.field_222074_ku, n);
            adjust(Items.field_222075_kv, n);
            adjust(Items.field_222076_kw, n);
        }
        n =_config.maxStackStews();
        if (n > 1) {
            adjust(Items.field_179560_bq, n);
            adjust(Items.field_151009_A, n);
            adjust(Items.field_185165_cW, n);
        }
        n = _config.maxStackTools();
        if (n>1) {
            adjust(Items.field_151033_d, n);
            adjust(Items.field_151097_aZ, n);
            adjust(Items.field_151112_aM, n);
            adjust(Items.field_151146_bM, n);
            adjust(Items.field_151053_p, n);
            adjust(Items.field_151039_o, n);
            adjust(Items.field_151038_n, n);
            adjust(Items.field_151017_I, n);
            adjust(Items.field_151049_t, n);
            adjust(Items.field_151050_s, n);
            adjust(Items.field_151051_r, n);
            adjust(Items.field_151018_J, n);
            adjust(Items.field_151036_c, n);
            adjust(Items.field_151035_b, n);
            adjust(Items.field_151037_a, n);
            adjust(Items.field_151019_K, n);
            adjust(Items.field_151006_E, n);
            adjust(Items.field_151005_D, n);
            adjust(Items.field_151011_C, n);
            adjust(Items.field_151013_M, n);
            adjust(Items.field_151056_x, n);
            adjust(Items.field_151046_w, n);
            adjust(Items.field_151047_v, n);
            adjust(Items.field_151012_L, n);
        }
        n = _config.maxStackWeapons();
        if (n>1) {
            adjust(Items.field_151031_f, n);
            adjust(Items.field_151041_m, n);
            adjust(Items.field_151052_q, n);
            adjust(Items.field_151024_Q, n);
            adjust(Items.field_151027_R, n);
            adjust(Items.field_151026_S, n);
            adjust(Items.field_151021_T, n);
            adjust(Items.field_151040_l, n);
            adjust(Items.field_151028_Y, n);
            adjust(Items.field_151030_Z, n);
            adjust(Items.field_151165_aa, n);
            adjust(Items.field_151167_ab, n);
            adjust(Items.field_151010_B, n);
            adjust(Items.field_151169_ag, n);
            adjust(Items.field_151171_ah, n);
            adjust(Items.field_151149_ai, n);
            adjust(Items.field_151151_aj, n);
            adjust(Items.field_151048_u, n);
            adjust(Items.field_151161_ac, n);
            adjust(Items.field_151163_ad, n);
            adjust(Items.field_151173_ae, n);
            adjust(Items.field_151175_af, n);
            adjust(Items.field_151020_U, n);
            adjust(Items.field_151023_V, n);
            adjust(Items.field_151022_W, n);
            adjust(Items.field_151029_X, n);
        }
        n = _config.maxStackHorseArmor();
        if (n>1) {
            adjust(Items.field_151138_bX, n);
            adjust(Items.field_151136_bY, n);
            adjust(Items.field_151125_bZ, n);
        }
        n = _config.maxStackBoats();
        if (n>1) {
            adjust(Items.field_151124_az, n);
            adjust(Items.field_185154_aL, n);
            adjust(Items.field_185151_aI, n);
            adjust(Items.field_185153_aK, n);
            adjust(Items.field_185152_aJ, n);
            adjust(Items.field_185150_aH, n);
        }
        n = _config.maxStackRecords();
        if (n>1) {
            adjust(Items.field_196156_dS, n);
            adjust(Items.field_196158_dT, n);
            adjust(Items.field_196160_dU, n);
            adjust(Items.field_196162_dV, n);
            adjust(Items.field_196164_dW, n);
            adjust(Items.field_196166_dX, n);
            adjust(Items.field_196168_dY, n);
            adjust(Items.field_196170_dZ, n);
            adjust(Items.field_196187_ea, n);
            adjust(Items.field_196188_eb, n);
            adjust(Items.field_196189_ec, n);
            adjust(Items.field_196190_ed, n);
        }
        n = _config.maxStackBanners();
        // Unlike the other groups, downsizing lets a size of 1 through. A -1 from a disabled group
        // is still rejected inside adjust.
        if (_allowDownsizing || n>1) {
            adjust(Items.field_196191_eg, n);
            adjust(Items.field_196192_eh, n);
            adjust(Items.field_196193_ei, n);
            adjust(Items.field_196194_ej, n);
            adjust(Items.field_196195_ek, n);
            adjust(Items.field_196196_el, n);
            adjust(Items.field_196197_em, n);
            adjust(Items.field_196198_en, n);
            adjust(Items.field_196199_eo, n);
            adjust(Items.field_196200_ep, n);
            adjust(Items.field_196201_eq, n);
            adjust(Items.field_196202_er, n);
            adjust(Items.field_196203_es, n);
            adjust(Items.field_196204_et, n);
            adjust(Items.field_196205_eu, n);
            adjust(Items.field_196206_ev, n);
        }
        n = _config.maxStackBeds();
        if (n>1) {
            adjust(Items.field_196140_bu, n);
            adjust(Items.field_196142_bv, n);
            adjust(Items.field_196144_bw, n);
            adjust(Items.field_196146_bx, n);
            adjust(Items.field_196148_by, n);
            adjust(Items.field_196150_bz, n);
            adjust(Items.field_196090_bA, n);
            adjust(Items.field_196091_bB, n);
            adjust(Items.field_196092_bC, n);
            adjust(Items.field_196093_bD, n);
            adjust(Items.field_196094_bE, n);
            adjust(Items.field_196095_bF, n);
            adjust(Items.field_196096_bG, n);
            adjust(Items.field_196097_bH, n);
            adjust(Items.field_196098_bI, n);
            adjust(Items.field_196099_bJ, n);
        }
    }

    /**
     * InterModProcessEvent fires after common setup, so _allowDownsizing has already been read
     * from config when these entries are applied.
     */
    private void updateModded(final InterModProcessEvent e) {
        final Map<String, Integer> custom = _config.getCustomStackDefs();
        for(Map.Entry<String,Integer> me : custom.entrySet()) {
            adjust(me.getKey(), me.getValue());
        }
    }

    /**
     * Applies a size only if it is positive and either downsizing is allowed or the current limit
     * is smaller. For example, a limit of 16 with a preferred size of 64 resizes; a limit of 64
     * with a preferred size of 16 and no downsizing is skipped. The limit is measured on a fresh
     * one-item stack.
     */
    private void adjust(Item item, int preferredSize) {
        if (preferredSize>0 && (_allowDownsizing || (item.getItemStackLimit(new ItemStack(item))
                                                   < preferredSize))) {
            resize(item, preferredSize);
        }
    }

    private void adjust(Block blok, int preferredSize) {
        // Goes through a stack of the block to reach its item, then applies the item rules.
        adjust(new ItemStack(blok).func_77973_b(), preferredSize);
    }

    private void adjust(String id, int preferredSize) {
        ResourceLocation r = ResourceLocation.func_208304_a(id);    // drop malformed ids
        if (r!=null) {
            // Only ids that parsed to a ResourceLocation reach the registry lookup.
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            // Unknown or excluded results are skipped silently rather than logged.
            if (item!=null && item!=Items.field_190931_a) {
                adjust(item, preferredSize);
            }
        }
    }

    private void resize(Item item, int preferredSize) {
        try {
            // Looks up the field on Item on every call, with its name passed through the
            // name-mapping service so it resolves in the running environment.
            final Field field = Item.class.getDeclaredField(
                                ObfuscationReflectionHelper.remapName(
                                    INameMappingService.Domain.FIELD,"field_77777_bU")); //maxStackSize
            // Needed because the field is not public; without it, setInt throws and the item keeps
            // its old size.
            field.setAccessible(true);
            final int old = field.getInt(item);
            field.setInt(item, preferredSize);
            // Logs only when both the config debug flag and the logger's debug level are on. It
            // reads the field back to show the value actually stored.
            if (_config.isDebugMode() && _modLog.isDebugEnabled()) {
                _modLog.debug(" {} -> {} , {}",
                              item.getClass().getSimpleName(),
                              old,
                              field.getInt(item));
            }
        } catch(Throwable error) {
            // Any reflection failure leaves that item unchanged and does not stop the remaining
            // adjustments.
            _modLog.catching(Level.DEBUG, error); //not a fatal issue
        }
    }

    private UpsConfig _config;
    /**
     * Stays false until updateVanilla runs, and adjust reads it for both vanilla and custom items.
     */
    private boolean _allowDownsizing = false;
}
