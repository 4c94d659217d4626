// Stand-in for Minecraft 1.21.1's Goal (not the game): an AI behaviour; recorded, not run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
