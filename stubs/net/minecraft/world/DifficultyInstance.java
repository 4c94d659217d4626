// Stand-in for Minecraft 1.21.1's DifficultyInstance (not the game): the local difficulty handed to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
