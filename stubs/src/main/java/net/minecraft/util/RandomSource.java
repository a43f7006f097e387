// Stand-in of Minecraft's RandomSource (a java.util.Random): only what morefood_burger and the stand-in call.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        Random r = new Random();
        return new RandomSource() {
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int borne) { return r.nextInt(borne); }
        };
    }

    float m_188501_();
    int m_188503_(int borne);
}
