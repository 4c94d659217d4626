// Stand-in for Minecraft 1.21.1's SimpleParticleType (not the game): a particle with no options.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
