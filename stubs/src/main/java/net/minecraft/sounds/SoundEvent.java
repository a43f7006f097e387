// Stand-in of Minecraft's SoundEvent (an id only: the stand-in plays no sound): only what morefood_burger calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation id;

    private SoundEvent(ResourceLocation id) { this.id = id; }

    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id); }
    @Override public String toString() { return id.toString(); }
}
