/*
 * Declares the mod's eight entity types under the leveluprpg namespace through one deferred
 * register: seven share the RpgNpcEntity class as passive creatures, and the boss knight uses
 * BossKnightEntity as a monster. All use a 0.6 by 1.8 box. The suppliers are read by the
 * attribute, renderer and dialogue code, and resolve only after the register has run.
 */
package com.example.level;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {

    /**
     * Entries exist only once this register is attached to the mod event bus; calling get on a
     * supplier before registration has run fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "leveluprpg");

    /**
     * Each builder lambda runs at registration time; the string passed to build is the full id,
     * leveluprpg:master_potential here, matching the registered name.
     */
    public static final Supplier<EntityType<RpgNpcEntity>> MASTER_POTENTIAL = ENTITIES.register(
            "master_potential",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "master_potential").toString()));

    public static final Supplier<EntityType<RpgNpcEntity>> QUEEN_OF_EARTH = ENTITIES.register(
            "queen_of_earth",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "queen_of_earth").toString()));

    public static final Supplier<EntityType<RpgNpcEntity>> KING_OF_END = ENTITIES.register(
            "king_of_end",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "king_of_end").toString()));

    public static final Supplier<EntityType<RpgNpcEntity>> KING_OF_NETHER = ENTITIES.register(
            "king_of_nether",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "king_of_nether").toString()));

    public static final Supplier<EntityType<RpgNpcEntity>> BOSS_LOI = ENTITIES.register(
            "boss_loi",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "boss_loi").toString()));

   /**
    * The only type with its own class and the MONSTER category, so its attributes and behaviour
    * differ from the shared NPC ones.
    */
   public static final Supplier<EntityType<BossKnightEntity>> BOSS_KNIGHT = ENTITIES.register(
    "boss_knight",
    () -> EntityType.Builder.of(BossKnightEntity::new, MobCategory.MONSTER)
            .sized(0.6f, 1.8f)
            .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "boss_knight").toString()));

    public static final Supplier<EntityType<RpgNpcEntity>> BOSS_GLITCH = ENTITIES.register(
            "boss_glitch",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "boss_glitch").toString()));

    /**
     * Types sharing RpgNpcEntity differ only by registry id, which is what other code compares to
     * tell them apart.
     */
    public static final Supplier<EntityType<RpgNpcEntity>> GOD = ENTITIES.register(
            "god",
            () -> EntityType.Builder.of(RpgNpcEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .build(ResourceLocation.fromNamespaceAndPath("leveluprpg", "god").toString()));
}
