// Stand-in for DataFixerUpper's DynamicOps: a data format (such as NBT) that codecs read and write.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
