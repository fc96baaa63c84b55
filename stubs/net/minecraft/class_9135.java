// Stand-in for Minecraft's PacketCodecs (class_9135).
package net.minecraft;

import java.util.Collection;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface class_9135 {
    class_9139<class_9129, Boolean> field_48547 = class_9139.of((buf, value) -> buf.bytes.put((byte) (value ? 1 : 0)), buf -> buf.bytes.get() != 0);
    class_9139<class_9129, Integer> field_49675 = class_9139.of((buf, value) -> buf.bytes.putInt(value), buf -> buf.bytes.getInt());
    class_9139<class_9129, Long> field_54505 = class_9139.of((buf, value) -> buf.bytes.putLong(value), buf -> buf.bytes.getLong());

    // collection: its size, then each element
    static <B extends class_9129, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory, class_9139<? super B, V> elementCodec) {
        return class_9139.of((buf, values) -> {
            // The size is a four-byte int here; the game writes it as a VarInt.
            buf.bytes.putInt(values.size());
            values.forEach(value -> elementCodec.encode(buf, value));
        }, buf -> {
            int size = buf.bytes.getInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) {
                values.add(elementCodec.decode(buf));
            }
            return values;
        });
    }

    // indexed: a value sent as its index
    static <T> class_9139<class_9129, T> method_56375(IntFunction<T> fromIndex, ToIntFunction<T> toIndex) {
        // The index is a four-byte int here; the game writes it as a VarInt.
        return class_9139.of((buf, value) -> buf.bytes.putInt(toIndex.applyAsInt(value)), buf -> fromIndex.apply(buf.bytes.getInt()));
    }
}
