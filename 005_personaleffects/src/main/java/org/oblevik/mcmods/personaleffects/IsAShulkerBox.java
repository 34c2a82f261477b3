/*
 * Decides whether an item stack is a shulker box or another configured container that can be
 * filled, and reads or rewrites its contents. initContainers must run first. It rebuilds the list
 * of standard boxes, resolves the shared shulker_boxes tag into SHULKER_BOXES (null until then,
 * which any() dereferences for non-standard stacks), and keeps the configured containers that pass
 * isFillable. Standard boxes keep their contents in the stack tag under BlockEntityTag/Items,
 * which isEmpty(ItemStack), isUsed and replaceAll read and write directly. Other containers go
 * through the Forge item-handler capability. fillHandler hands back a placeholder handler for
 * standard boxes, which callers detect with isa.
 */
package org.oblevik.mcmods.personaleffects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITag;

import org.apache.commons.lang3.StringUtils;

@ParametersAreNonnullByDefault
final class IsAShulkerBox {

    /**
     * The lists are cleared before being filled, so repeated calls do not duplicate entries.
     */
    static final void initContainers() {
        SHULKER_BOXES = null;
        _SHULKER_BOXES.clear();
        _OTHER_CONTAINERS.clear();
        _SHULKER_BOXES.add(ShulkerBoxes.UNDYED_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.WHITE_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.BLACK_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.ORANGE_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.MAGENTA_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.LIGHT_BLUE_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.YELLOW_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.LIME_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.PINK_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.GRAY_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.LIGHT_GRAY_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.CYAN_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.PURPLE_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.BLUE_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.BROWN_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.GREEN_SHULKER_BOX);
        _SHULKER_BOXES.add(ShulkerBoxes.RED_SHULKER_BOX);
        SHULKER_BOXES = ForgeRegistries.ITEMS.tags().getTag(ForgeRegistries.ITEMS.tags().createTagKey(ModInfo.lib("shulker_boxes")));

        // Locate 'other' fillable containers in registry.
        final PefConfig config = PefConfig.getInstance();
        for (String rloc : config.getOtherFillableContainerNames()) {
            // Names that fail to parse are skipped. An id missing from the registry yields null,
            // which isFillable rejects.
            ResourceLocation r = ResourceLocation.m_135820_(rloc);
            if (r!=null) {
                Item other = ForgeRegistries.ITEMS.containsKey(r) ? ForgeRegistries.ITEMS.getValue(r) : null;
                if (isFillable(other)) _OTHER_CONTAINERS.add(other);
            }
        }
    }

    /**
     * Explicit set of the seventeen standard box items. Membership is a list scan.
     */
    private static NonNullList<Item> _SHULKER_BOXES = NonNullList.m_122779_();

    /**
     * Tag-based box set resolved by initContainers. It is null before that call.
     */
    private static ITag<Item> SHULKER_BOXES = null;

    /**
     * Configured containers that passed isFillable at init time.
     */
    private static NonNullList<Item> _OTHER_CONTAINERS = NonNullList.m_122779_();

    static final ITag<Item> _EMPTY = ForgeRegistries.ITEMS.tags().getTag(
            ForgeRegistries.ITEMS.tags().createTagKey(ModInfo.r("null")));

    private static final String _BLOCKITEM_SAVE_NBT = "BlockEntityTag";

    private static final String _ITEMS_NBT = "Items";

    /** @return <code>true</code> if shulker box is 'empty' else no? */
    static final boolean isEmpty(ItemStack box) {
        // A stack counts as empty unless its tag holds a non-empty Items list under
        // BlockEntityTag. Missing tags or lists all count as empty.
        if (box.m_41782_()) {
            CompoundTag x = box.m_41737_(_BLOCKITEM_SAVE_NBT);
            if (x!=null && x.m_128425_(_ITEMS_NBT, 9)) {
                ListTag l = x.m_128437_(_ITEMS_NBT, 10);
                if (!l.isEmpty()) return false;
            }
        }
        return true;
    }

    /** @return <code>true</code> if handler has slots and all are empty else <code>false</code> */
    static final boolean isEmpty(IItemHandler box) {
        // A null handler or a handler with no slots reports false, so it is never treated as an
        // empty container to fill.
        final int n = box==null? 0
                               : box.getSlots();
        if (n<=0) return false;
        for (int i = 0; i < n; ++i) {
            if (!box.getStackInSlot(i).m_41619_()) return false;
        }
        return true;
    }

    /**
     * The saved items replace only the BlockEntityTag entry, and the rest of the stack tag is
     * kept.
     */
    static final void replaceAll(ItemStack box, NonNullList<ItemStack> items) {
        // The saved items replace only the block-entity entry. The rest of the box's tag, such as
        // a custom name, is kept.
        final CompoundTag outerNbt = box.m_41784_();
        final CompoundTag itemsNbt = new CompoundTag();
        ContainerHelper.m_18976_(itemsNbt, items, false);
        outerNbt.m_128365_(_BLOCKITEM_SAVE_NBT, itemsNbt);
        box.m_41751_(outerNbt);
    }

    /** @param box a shulker box
     *  @return <code>true</code> if box holds another shulker box else <code>false</code>
     */
    static final boolean isUsed(ItemStack box) {
        // Each stored entry is rebuilt into a stack and tested with any(). Only boxes directly
        // inside this box are found, not boxes deeper down.
        if (box.m_41782_()) {
            CompoundTag x = box.m_41737_(_BLOCKITEM_SAVE_NBT);
            if (x!=null && x.m_128425_(_ITEMS_NBT, 9)) {
                ListTag l = x.m_128437_(_ITEMS_NBT, 10);
                for (int i = 0; i < l.size(); ++i) {
                    ItemStack stack = ItemStack.m_41712_(l.m_128728_(i));
                    if (any(stack)) return true;
                }
            }
        }
        return false;
    }

    static final boolean standard(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Only the explicit list counts here. any() also accepts members of the shulker_boxes tag.
        return _SHULKER_BOXES.contains(stack.m_41720_());
    }

    static final boolean any(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (standard(stack)) return true;
        return SHULKER_BOXES.contains(stack.m_41720_());
    }

    /**
     * Placeholder for standard boxes. It reports 27 slots that are always empty, refuses every
     * insert by returning the stack unchanged, and extracts nothing. isEmpty on it is therefore
     * always true, and isa identifies it by identity.
     */
    private static final IItemHandler FAKE_ITEMHANDLER = new IItemHandler() {
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                return ItemStack.f_41583_;
            }
            public boolean isItemValid(int slot, ItemStack stack) {
                return false;
            }
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                return stack;
            }
            public ItemStack getStackInSlot(int slot) {
                return ItemStack.f_41583_;
            }
            public int getSlots() {
                return 27;
            }
            @Override
                public int getSlotLimit(int slot) {
                    return Items.f_41852_.getMaxStackSize(ItemStack.f_41583_);
                }
        };

    static final boolean isa(IItemHandler ih) {
        return ih==FAKE_ITEMHANDLER;
    }

    static final boolean hasItemHandling(ItemStack stack) {
        try {
            // Any exception from the capability lookup is treated as "no item handler".
            return stack.getCapability( ForgeCapabilities.ITEM_HANDLER, null ).isPresent();
        } catch (Exception x) {
            return false;
        }
    }

    private static final boolean isFillable(@Nullable Item candidate) {
        boolean is = false;
        // Null and Items.f_41852_ are rejected. Listed standard boxes qualify directly, and other
        // items qualify if a fresh one-item stack exposes the item handler capability.
        if (candidate!=null && candidate!=Items.f_41852_) {
            ItemStack proxy = new ItemStack(candidate);
            if (_SHULKER_BOXES.contains(candidate)) {
                is = true;
            } else if (hasItemHandling(proxy)) {
                is = true;
            }
        }
        return is;
    }

    static final boolean isFillable(ItemStack stack, String markerName) {
        // Only single, non-empty stacks qualify. StashItem stacks skip the name check and go
        // straight to handler emptiness.
        if (!stack.m_41619_() && stack.m_41613_()==1) {
            if (StashItem.isa(stack)) return isEmpty(fillHandler(stack));
            Item item = stack.m_41720_();
            // The hover name, cut to 256 characters, must equal markerName exactly. A null
            // markerName never matches.
            String name = stack.m_41786_().m_130668_(256);
            if (StringUtils.equals(name, markerName)) {
                // The black standard box qualifies by name alone. Other items, including other box
                // colours, must be among the configured containers. Standard boxes are checked
                // through their tag, and the rest through their item handler.
                if (item==ShulkerBoxes.BLACK_SHULKER_BOX)   return isEmpty(stack);
                if (_OTHER_CONTAINERS.contains(item)) {
                    if (standard(stack)) return isEmpty(stack);
                    else return isEmpty(fillHandler(stack));
                }
            }
        }
        return false;
    }

    static final IItemHandler fillHandler(ItemStack box) {
        // Non-standard items without the capability give null, which isEmpty(IItemHandler) treats
        // as not empty.
        return standard(box)? FAKE_ITEMHANDLER
                            : box.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElse(null);
    }
}
