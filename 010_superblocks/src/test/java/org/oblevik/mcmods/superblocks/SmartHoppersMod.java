package org.oblevik.mcmods.superblocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Where SmartHoppers (a 1.12 mod, not of this era) would stand beside superblocks in the tests'
 * game: present, it takes the messages that mods send it.
 */
@Mod("smarthoppers")
public class SmartHoppersMod {
    static final List<InterModComms.IMCMessage> RECEIVED = new ArrayList<>();

    public SmartHoppersMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener((InterModProcessEvent e) -> InterModComms.getMessages("smarthoppers").forEach(RECEIVED::add));
    }
}
