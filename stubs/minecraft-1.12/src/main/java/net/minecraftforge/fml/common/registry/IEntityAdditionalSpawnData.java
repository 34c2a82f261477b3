// Stand-in for FML's IEntityAdditionalSpawnData: an entity's extra data sent to clients as it spawns; the stand-in's client shares the server's entities, so none is sent.
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(ByteBuf buffer);

    void readSpawnData(ByteBuf additionalData);
}
