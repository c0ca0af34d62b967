// Stand-in for Mojang DataFixerUpper's Codec (library not available here); empty.
package com.mojang.serialization;

/**
 * Has no methods, unlike DataFixerUpper's Codec, which encodes and decodes.
 */
public interface Codec<A> {
}
