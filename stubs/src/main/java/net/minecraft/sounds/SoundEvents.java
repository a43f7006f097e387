// Stand-in of Minecraft's SoundEvents (ids of the sounds morefood_burger names; the stand-in plays no sound).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11778_ = son("item.bucket.empty");
    public static final SoundEvent f_11784_ = son("block.campfire.crackle");
    public static final SoundEvent f_11968_ = son("block.honey_block.slide");
    public static final SoundEvent f_11998_ = son("block.grindstone.use");
    public static final SoundEvent f_12019_ = son("entity.item.pickup");
    public static final SoundEvent f_12031_ = son("block.lava.extinguish");
    public static final SoundEvent f_12333_ = son("block.sand.hit");
    public static final SoundEvent f_12334_ = son("block.sand.place");
    public static final SoundEvent f_12344_ = son("entity.sheep.shear");
    public static final SoundEvent f_12388_ = son("entity.slime.squish");
    public static final SoundEvent f_12389_ = son("block.slime_block.break");
    public static final SoundEvent f_12392_ = son("block.slime_block.place");
    public static final SoundEvent f_12444_ = son("block.stone_button.click_on");
    public static final SoundEvent f_12457_ = son("block.sweet_berry_bush.pick_berries");
    public static final SoundEvent f_12470_ = son("entity.slime.squish_small");
    public static final SoundEvent f_12534_ = son("entity.turtle.egg_crack");
    public static final SoundEvent f_12634_ = son("block.wood.hit");
    public static final SoundEvent f_12642_ = son("block.wool.place");

    private SoundEvents() {}

    /**
     * Builds unregistered events, all in the minecraft namespace, while the game registers each
     * one in its sound event registry.
     */
    private static SoundEvent son(String nom) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", nom)); }
}
