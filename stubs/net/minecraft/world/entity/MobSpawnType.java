// Stand-in for Minecraft 1.21.1's MobSpawnType (not the game): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { SPAWN_EGG, COMMAND }
