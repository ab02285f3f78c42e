/* Stand-in for DataFixerUpper's Codec; the stand-in host saves nothing, so it only names a type. */
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {};
}
