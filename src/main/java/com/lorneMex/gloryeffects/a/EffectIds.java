/*
 * Holds two empty static int arrays, frameIds and effectIds, shared class-wide.
 */
package com.lorneMex.gloryeffects.a;

public class EffectIds {
    public static int[] frameIds = {
    };
    public static int[] effectIds = {

    };
}
