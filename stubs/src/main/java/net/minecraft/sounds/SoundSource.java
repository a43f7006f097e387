// Stand-in of Minecraft's SoundSource (sound categories; no sound is played): only what morefood_burger calls.
package net.minecraft.sounds;

public enum SoundSource { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE }
