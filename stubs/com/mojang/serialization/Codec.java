// Stand-in for DataFixerUpper's Codec; nothing is saved here.
package com.mojang.serialization;

import java.util.*;

public interface Codec<A> {
    default Codec<List<A>> listOf() { return new Codec<>() {}; }
}
