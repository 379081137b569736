// Stand-in for Minecraft's packet codec.
package net.minecraft;

import java.util.function.*;

public interface class_9139<B, V> {
    V decode(B buf);

    /**
     * Encoder argument is ignored.
     */
    static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> encoder, Function<B, V> decoder) { return decoder::apply; }
}
