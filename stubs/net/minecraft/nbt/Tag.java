// Stand-in for Minecraft 1.21.1's Tag (not the game): a value that NBT can hold.
package net.minecraft.nbt;

public interface Tag {
}
