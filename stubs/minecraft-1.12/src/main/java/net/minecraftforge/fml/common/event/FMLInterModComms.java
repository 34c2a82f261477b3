// Stand-in for FML's FMLInterModComms: messages between mods, queued per receiver and delivered at the IMC stage or fetched at run time.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class FMLInterModComms {
    private static final Map<String, List<IMCMessage>> RUNTIME = new HashMap<>();

    /** The messages sent to one mod, handed to its IMC handler. */
    public static class IMCEvent extends FMLEvent {
        private ImmutableList<IMCMessage> messages;

        @Override
        public void applyModContainer(ModContainer mod) {
            super.applyModContainer(mod);
            messages = ImmutableList.copyOf(mod.imcQueue);
            mod.imcQueue.clear();
        }

    }

    public static final class IMCMessage {
        public final String key;
        private final String sender;
        private final Object value;

        IMCMessage(String sender, String key, Object value) {
            this.sender = sender;
            this.key = key;
            this.value = value;
        }

        public String getSender() {
            return sender;
        }

        public boolean isStringMessage() {
            return value instanceof String;
        }

        public String getStringValue() {
            return (String) value;
        }

        @Override
        public String toString() {
            return sender + " -> " + key + "=" + value;
        }
    }

    /** Queues a message to a loaded mod from the active one; false when the receiver is not loaded. */
    public static boolean sendMessage(String modId, String key, String value) {
        ModContainer sender = Loader.instance().activeModContainer();
        ModContainer target = Loader.instance().getIndexedModList().get(modId);
        if (target == null)
            return false;
        target.imcQueue.add(new IMCMessage(sender == null ? "minecraft" : sender.getModId(), key, value));
        return true;
    }

    /** Queues a message that the receiver fetches itself, at any time. */
    public static void sendRuntimeMessage(Object sourceMod, String modId, String key, String value) {
        String sender = sourceMod instanceof String s ? s : Loader.instance().containerOf(sourceMod).getModId();
        synchronized (RUNTIME) {
            RUNTIME.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(sender, key, value));
        }
    }

    /** Takes the runtime messages sent to a mod, given by its instance or its id. */
    public static ImmutableList<IMCMessage> fetchRuntimeMessages(Object forMod) {
        String modId = forMod instanceof String s ? s : Loader.instance().containerOf(forMod).getModId();
        synchronized (RUNTIME) {
            List<IMCMessage> found = RUNTIME.remove(modId);
            return found == null ? ImmutableList.of() : ImmutableList.copyOf(found);
        }
    }
}
