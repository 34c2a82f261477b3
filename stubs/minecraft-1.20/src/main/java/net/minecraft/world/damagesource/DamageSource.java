// Stand-in for Minecraft's DamageSource: a damage type, the direct entity and the causing entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null, null);
    }

    /** type */
    public DamageType m_269415_() {
        return ForgeRegistries.DAMAGE_TYPES.getValue(type.m_135782_());
    }

    /** getMsgId */
    public String m_19385_() {
        DamageType t = m_269415_();
        return t == null ? type.m_135782_().m_135815_() : t.msgId();
    }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type == key;
    }

    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        DamageType t = m_269415_();
        return t != null && ForgeRegistries.DAMAGE_TYPES.tags().getTag(tag).contains(t);
    }

    /** getDirectEntity */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    /** getEntity: the causing entity */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** isIndirect */
    public boolean m_269014_() {
        return causingEntity != directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }

    /** getLocalizedDeathMessage */
    public Component m_6157_(LivingEntity killed) {
        // Always the plain death.attack key with only the victim's name, unlike Minecraft, which
        // adds the killer's name when an entity caused the damage and uses the .player or .item
        // keys for kill credit or a named weapon.
        return Component.m_237110_("death.attack." + m_19385_(), killed.m_5446_());
    }
}
