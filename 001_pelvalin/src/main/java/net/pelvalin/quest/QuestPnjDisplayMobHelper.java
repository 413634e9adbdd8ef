/*
 * Keeps a decorative mob standing on top of each quest NPC block and ties the two together.
 * syncDisplayMob finds the linked mob by stored UUID or by a nearby search, replaces it when its
 * type no longer matches the configured id, spawns one when needed and snaps it back into place;
 * removeDisplayMob discards it. The link lives in the mob's persistent data as a marker, a
 * dimension string and block coordinates. isLinkedTo, getLinkedBlockPos and the per-tick orphan
 * check read that link back. Changes are made only on a server level.
 */
package net.pelvalin.quest;

import java.util.List;
import java.util.UUID;

import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class QuestPnjDisplayMobHelper {
   /**
    * Keys written into the display mob's persistent data. The methods below spell the same strings
    * out directly, so a rename has to change both places.
    */
   private static final String TAG_MARKER = "beQuestPnjDisplay";
   private static final String TAG_DIM = "beQuestPnjDim";
   private static final String TAG_X = "beQuestPnjX";
   private static final String TAG_Y = "beQuestPnjY";
   private static final String TAG_Z = "beQuestPnjZ";
   /**
    * Height above the block's base at which the mob stands; configureMob and updateMob use the
    * same 1.05.
    */
   private static final double DISPLAY_Y_OFFSET = 1.05;

   private QuestPnjDisplayMobHelper() {
   }

   /**
    * Call again whenever the block's settings change. Each call either removes the mob or leaves
    * the linked mob of the configured type updated in place.
    */
   public static void syncDisplayMob(QuestPnjBlockEntity blockEntity) {
      if (blockEntity.m_58904_() instanceof ServerLevel level) {
         if (!blockEntity.isDisplayMobEnabled()) {
            removeDisplayMob(blockEntity);
         } else {
            Mob existing = findLinkedMob(level, blockEntity);
            // An unusable id comes back as minecraft:villager, so the comparison below never sees
            // a blank or unregistered id.
            String configuredMobId = normalizeMobId(blockEntity.getDisplayMobId());
            // A mob of the wrong type is discarded and its UUID dropped before a replacement is
            // spawned.
            if (existing != null && !entityMatches(existing, configuredMobId)) {
               existing.m_146870_();
               existing = null;
               blockEntity.clearDisplayMobUuid();
            }

            if (existing == null) {
               EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(configuredMobId));
               Entity entity = entityType.m_20615_(level);
               Mob spawned;
               if (entity instanceof Mob mob) {
                  spawned = mob;
               } else {
                  // The configured type is not a mob; fall back to a villager
                  blockEntity.setDisplayMobId("minecraft:villager");
                  entityType = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("minecraft:villager"));
                  entity = entityType.m_20615_(level);
                  if (!(entity instanceof Mob)) {
                     return;
                  }

                  spawned = (Mob)entity;
               }

               existing = spawned;
               // Flags, position and link tags are set before the entity is added, so it enters
               // the world already marked.
               configureMob(spawned, blockEntity);
               // If the level refuses the entity, no UUID is stored and the next sync tries again.
               if (!level.m_7967_(existing)) {
                  return;
               }

               blockEntity.setDisplayMobUuid(existing.m_20148_());
            }

            // Runs on every sync, not only after spawning, so name, position and facing follow the
            // block's current values.
            updateMob(existing, blockEntity);
         }
      }
   }

   /**
    * The stored UUID is cleared even when no linked mob was found, so a stale id is not reused.
    */
   public static void removeDisplayMob(QuestPnjBlockEntity blockEntity) {
      if (blockEntity.m_58904_() instanceof ServerLevel level) {
         Mob existing = findLinkedMob(level, blockEntity);
         if (existing != null) {
            existing.m_146870_();
         }

         blockEntity.clearDisplayMobUuid();
      }
   }

   /**
    * Returns null for entities without the marker, and missing coordinate keys read as 0.
    */
   public static BlockPos getLinkedBlockPos(Entity entity) {
      CompoundTag data = entity.getPersistentData();
      if (!data.m_128471_("beQuestPnjDisplay")) {
         return null;
      } else {
         return new BlockPos(data.m_128451_("beQuestPnjX"), data.m_128451_("beQuestPnjY"), data.m_128451_("beQuestPnjZ"));
      }
   }

   /**
    * Called for every mob on every tick; mobs without the marker return at once.
    */
   public static void tickOrphanDisplayMob(Mob mob) {
      if (!mob.m_9236_().m_5776_()) {
         if (mob.getPersistentData().m_128471_("beQuestPnjDisplay")) {
            // Only check once per second
            if (mob.f_19797_ % 20 == 0) {
               BlockPos linked = getLinkedBlockPos(mob);
               if (linked == null) {
                  mob.m_146870_();
               } else {
                  String expectedDim = mob.getPersistentData().m_128461_("beQuestPnjDim");
                  // A mob found in a dimension other than the recorded one is discarded.
                  if (!mob.m_9236_().m_46472_().m_135782_().toString().equals(expectedDim)) {
                     mob.m_146870_();
                  } else if (!mob.m_9236_().m_46805_(linked)) {
                     return;
                  } else if (!(mob.m_9236_().m_8055_(linked).m_60734_() instanceof QuestPnjBlock)) {
                     mob.m_146870_();
                  } else {
                     // Remove the mob when the block under its feet no longer supports it
                     BlockPos feetCell = BlockPos.m_274561_(mob.m_20185_(), mob.m_20186_() - 0.02, mob.m_20189_());
                     BlockPos support = feetCell.m_7495_();
                     if (!mob.m_9236_().m_46805_(support)) {
                        return;
                     }

                     BlockState supportState = mob.m_9236_().m_8055_(support);
                     // Air or an empty collision shape counts as no support.
                     if (supportState.m_60795_() || supportState.m_60812_(mob.m_9236_(), support).m_83281_()) {
                        mob.m_146870_();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Tries the stored UUID first. Otherwise it scans mobs near the block and re-stores the first
    * linked one's UUID, so later lookups take the fast path.
    */
   private static Mob findLinkedMob(ServerLevel level, QuestPnjBlockEntity blockEntity) {
      UUID uuid = blockEntity.getDisplayMobUuid();
      if (uuid != null) {
         Entity entity = level.m_8791_(uuid);
         if (entity instanceof Mob mob && isLinkedTo(mob, blockEntity)) {
            return mob;
         }
      }

      BlockPos pos = blockEntity.m_58899_();
      // new AABB(pos) is the one-block cube, inflated 1.5 sideways and 2.5 vertically. The search
      // therefore covers x-1.5 to x+2.5 and y-2.5 to y+3.5, which includes the mob at y+1.05.
      List<Mob> mobs = level.m_6443_(Mob.class, new AABB(pos).m_82377_(1.5, 2.5, 1.5), mob1 -> isLinkedTo(mob1, blockEntity));
      if (mobs.isEmpty()) {
         return null;
      } else {
         // If several linked mobs are found, only the first is adopted.
         Mob mob = mobs.get(0);
         blockEntity.setDisplayMobUuid(mob.m_20148_());
         return mob;
      }
   }

   private static boolean isLinkedTo(Mob mob, QuestPnjBlockEntity blockEntity) {
      CompoundTag data = mob.getPersistentData();
      BlockPos pos = blockEntity.m_58899_();
      // The marker, all three coordinates and the dimension string must match, and a block entity
      // without a level never matches.
      return data.m_128471_("beQuestPnjDisplay") && data.m_128451_("beQuestPnjX") == pos.m_123341_() && data.m_128451_("beQuestPnjY") == pos.m_123342_() && data.m_128451_("beQuestPnjZ") == pos.m_123343_() && blockEntity.m_58904_() != null && blockEntity.m_58904_().m_46472_().m_135782_().toString().equals(data.m_128461_("beQuestPnjDim"));
   }

   private static boolean entityMatches(Mob mob, String configuredMobId) {
      // Compares the registry key of the mob's type, as a string, with the normalized id.
      ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_());
      return key != null && key.toString().equals(configuredMobId);
   }

   /**
    * Applies the one-off settings for a freshly created mob, centres it on the block 1.05 above
    * its base and turns it to yaw 180. It then writes the link tags that isLinkedTo reads.
    */
   private static void configureMob(Mob mob, QuestPnjBlockEntity blockEntity) {
      BlockPos pos = blockEntity.m_58899_();
      mob.m_21557_(true);
      mob.m_20331_(true);
      mob.m_20225_(true);
      mob.m_21530_();
      mob.m_21553_(false);
      mob.m_20340_(true);
      mob.m_6034_((double)pos.m_123341_() + 0.5, (double)pos.m_123342_() + 1.05, (double)pos.m_123343_() + 0.5);
      mob.m_146922_(180.0F);
      mob.m_5616_(180.0F);
      mob.m_5618_(180.0F);
      CompoundTag data = mob.getPersistentData();
      data.m_128379_("beQuestPnjDisplay", true);
      data.m_128359_("beQuestPnjDim", blockEntity.m_58904_().m_46472_().m_135782_().toString());
      data.m_128405_("beQuestPnjX", pos.m_123341_());
      data.m_128405_("beQuestPnjY", pos.m_123342_());
      data.m_128405_("beQuestPnjZ", pos.m_123343_());
   }

   /**
    * Refreshes the name, zeroes movement and snaps position and facing, then rewrites the
    * dimension tag; the coordinate tags are left as they are.
    */
   private static void updateMob(Mob mob, QuestPnjBlockEntity blockEntity) {
      BlockPos pos = blockEntity.m_58899_();
      mob.m_6593_(Component.m_237113_(blockEntity.getNpcName()));
      mob.m_20340_(true);
      mob.m_20334_(0.0, 0.0, 0.0);
      mob.m_6034_((double)pos.m_123341_() + 0.5, (double)pos.m_123342_() + 1.05, (double)pos.m_123343_() + 0.5);
      mob.m_146922_(180.0F);
      mob.m_5616_(180.0F);
      mob.m_5618_(180.0F);
      mob.getPersistentData().m_128359_("beQuestPnjDim", blockEntity.m_58904_().m_46472_().m_135782_().toString());
   }

   private static String normalizeMobId(String raw) {
      // Null, blank, unparsable or unregistered ids all become minecraft:villager. Surrounding
      // spaces are trimmed, so ' minecraft:zombie ' becomes minecraft:zombie.
      if (raw != null && !raw.isBlank()) {
         String trimmed = raw.trim();

         ResourceLocation id;
         try {
            id = new ResourceLocation(trimmed);
         } catch (Exception ignored) {
            return "minecraft:villager";
         }

         EntityType<?> type = BuiltInRegistries.f_256780_.m_7745_(id);
         // A lookup can return a type registered under another key, so the id is accepted only
         // when that type's key maps back to it.
         return type == null || !id.equals(BuiltInRegistries.f_256780_.m_7981_(type)) ? "minecraft:villager" : id.toString();
      } else {
         return "minecraft:villager";
      }
   }
}
