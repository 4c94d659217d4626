// Stand-in for Minecraft 1.21.1's ParticleTypes (not the game): the particle the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType FALLING_SPORE_BLOSSOM = new SimpleParticleType();
}
