/*
 * Holds the settings and run statistics of a parkour world entry point: its display name,
 * description, difficulty, entry price, teleport coordinates, links to a leaderboard and a finish
 * zone, and up to 200 recent completion times. applyConfig, recordCompletion and the two position
 * setters change this state and then call setChanged. saveAdditional and loadAdditional write
 * every field to saved data and read it back, falling back to defaults for missing keys. The
 * update packet and update tag reuse the full saved data, so a client copy holds the same fields
 * as the server.
 */
package net.pelvalin.block.entity;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.LongStream;

import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class WorldEntryBlockEntity extends BlockEntity {

  /**
   * Lengths that trim cuts the name, description and special-difficulty text to; for example, a
   * 70-character name keeps its first 64 characters.
   */
  public static final int MAX_NAME = 64;
  public static final int MAX_DESC = 320;
  public static final int MAX_SPECIAL = 48;
  /**
   * Default teleport coordinates, used by new entities and by loadAdditional when no tpX is
   * stored.
   */
  public static final double DEFAULT_TP_X = 0.5D;
  public static final double DEFAULT_TP_Y = 1.0D;
  public static final double DEFAULT_TP_Z = 0.5D;

  private String worldName = "Parkour";
  private String description = "";
  private WorldDifficulty difficulty = WorldDifficulty.NORMAL;
  private String specialDifficulty = "";
  private EntryPriceType priceType = EntryPriceType.NONE;
  private int priceAmount = 0;
  private double tpX = DEFAULT_TP_X;
  private double tpY = DEFAULT_TP_Y;
  private double tpZ = DEFAULT_TP_Z;
  /**
   * Both linked positions stay null until set; they are written only when non-null and read back
   * as null when absent.
   */
  private BlockPos leaderboardPos;
  private BlockPos finishZonePos;
  /**
   * Completion times in ticks, oldest first, capped at 200 entries by recordCompletion and saved
   * as a long array.
   */
  private final List<Long> completionTicks = new ArrayList<>();

  public WorldEntryBlockEntity(BlockPos pos, BlockState blockState) {
    super(BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK_ENTITY.get(), pos, blockState);
  }

  public String getWorldName() {
    return worldName;
  }

  public String getDescription() {
    return description;
  }

  public WorldDifficulty getDifficulty() {
    return difficulty;
  }

  public String getSpecialDifficulty() {
    return specialDifficulty;
  }

  public EntryPriceType getPriceType() {
    return priceType;
  }

  public int getPriceAmount() {
    return priceAmount;
  }

  public double getTpX() {
    return tpX;
  }

  public double getTpY() {
    return tpY;
  }

  public double getTpZ() {
    return tpZ;
  }

  public BlockPos getLeaderboardPos() {
    return leaderboardPos;
  }

  public BlockPos getFinishZonePos() {
    return finishZonePos;
  }

  /**
   * Integer mean of the stored times: 100, 140 and 181 ticks sum to 421 and give 140. An empty
   * history shows a dash.
   */
  public String getMeanTimeFormatted() {
    if (completionTicks.isEmpty()) {
      return "-";
    }
    long sum = 0L;
    for (long t : completionTicks) {
      sum += t;
    }
    return ParkourRunTracker.formatTime(sum / completionTicks.size());
  }

  /**
   * Appends the newest time, then drops entries from the front until 200 remain, so a 201st entry
   * discards the oldest.
   */
  public void recordCompletion(long ticks) {
    completionTicks.add(ticks);
    while (completionTicks.size() > 200) {
      completionTicks.remove(0);
    }
    setChanged();
  }

  /**
   * Replaces every setting at once. Null or blank text falls back to its default, null enums fall
   * back to NORMAL and NONE, and a negative price becomes 0.
   */
  public void applyConfig(
      String name,
      String desc,
      WorldDifficulty diff,
      String special,
      EntryPriceType price,
      int priceAmt,
      double tpX,
      double tpY,
      double tpZ
  ) {
    this.worldName = trim(name, MAX_NAME, "Parkour");
    this.description = trim(desc, MAX_DESC, "");
    this.difficulty = diff == null ? WorldDifficulty.NORMAL : diff;
    this.specialDifficulty = trim(special, MAX_SPECIAL, "");
    this.priceType = price == null ? EntryPriceType.NONE : price;
    this.priceAmount = Math.max(0, priceAmt);
    this.tpX = clampTp(tpX);
    this.tpY = clampTp(tpY);
    this.tpZ = clampTp(tpZ);
    setChanged();
  }

  private static double clampTp(double v) {
    return v;
  }

  public void setLeaderboardPos(BlockPos pos) {
    // immutable() keeps the stored position from changing if the caller later mutates a mutable
    // BlockPos it passed in.
    this.leaderboardPos = pos == null ? null : pos.immutable();
    setChanged();
  }

  public void setFinishZonePos(BlockPos pos) {
    this.finishZonePos = pos == null ? null : pos.immutable();
    setChanged();
  }

  @Override
  protected void saveAdditional(ValueOutput tag) {
    super.saveAdditional(tag);
    tag.putString("worldName", worldName);
    tag.putString("description", description);
    // Enums are stored by name and read back through their fromString methods in loadAdditional.
    tag.putString("difficulty", difficulty.name());
    tag.putString("specialDifficulty", specialDifficulty);
    tag.putString("priceType", priceType.name());
    tag.putInt("priceAmount", priceAmount);
    tag.putDouble("tpX", tpX);
    tag.putDouble("tpY", tpY);
    tag.putDouble("tpZ", tpZ);
    if (leaderboardPos != null) {
      tag.putLong("leaderboardPos", leaderboardPos.asLong());
    }
    if (finishZonePos != null) {
      tag.putLong("finishZonePos", finishZonePos.asLong());
    }
    // The boxed list is copied into a primitive array so it can be written with the LONG_STREAM
    // codec.
    long[] arr = new long[completionTicks.size()];
    for (int i = 0; i < completionTicks.size(); i++) {
      arr[i] = completionTicks.get(i);
    }
    tag.store("completionTicks", Codec.LONG_STREAM, java.util.stream.LongStream.of(arr));
  }

  @Override
  protected void loadAdditional(ValueInput tag) {
    super.loadAdditional(tag);
    worldName = tag.getStringOr("worldName", "Parkour");
    description = tag.getStringOr("description", "");
    difficulty = WorldDifficulty.fromString(
        tag.getStringOr("difficulty", WorldDifficulty.NORMAL.name())
    );
    specialDifficulty = tag.getStringOr("specialDifficulty", "");
    priceType = EntryPriceType.fromString(
        tag.getStringOr("priceType", EntryPriceType.NONE.name())
    );
    priceAmount = tag.getIntOr("priceAmount", 0);
    // There are three cases. If tpX is stored, the stored tpX, tpY and tpZ are used. Else, if a
    // launchDistance is stored, tpX becomes 0.5 plus that distance (at least 0.5), so 3.0 gives
    // 3.5, and Y and Z take their defaults. With neither, all three take defaults.
    if (tag.read("tpX", Codec.DOUBLE).isPresent()) {
      tpX = tag.getDoubleOr("tpX", DEFAULT_TP_X);
      tpY = tag.getDoubleOr("tpY", DEFAULT_TP_Y);
      tpZ = tag.getDoubleOr("tpZ", DEFAULT_TP_Z);
    } else if (tag.read("launchDistance", Codec.DOUBLE).isPresent()) {
      double dist = Math.max(0.5D, tag.getDoubleOr("launchDistance", 0.5D));
      tpX = DEFAULT_TP_X + dist;
      tpY = DEFAULT_TP_Y;
      tpZ = DEFAULT_TP_Z;
    } else {
      tpX = DEFAULT_TP_X;
      tpY = DEFAULT_TP_Y;
      tpZ = DEFAULT_TP_Z;
    }
    // Positions round-trip through asLong and BlockPos.of; the 0L fallback is not reached because
    // presence is checked first.
    if (tag.getLong("leaderboardPos").isPresent()) {
      leaderboardPos = BlockPos.of(tag.getLongOr("leaderboardPos", 0L));
    } else {
      leaderboardPos = null;
    }
    if (tag.getLong("finishZonePos").isPresent()) {
      finishZonePos = BlockPos.of(tag.getLongOr("finishZonePos", 0L));
    } else {
      finishZonePos = null;
    }
    // The list is cleared before reading, so a reload replaces the history instead of appending to
    // it; a missing entry leaves it empty.
    completionTicks.clear();
    for (long t : tag.read("completionTicks", Codec.LONG_STREAM).orElseGet(java.util.stream.LongStream::empty).toArray()) {
      completionTicks.add(t);
    }
  }

  /**
   * Null or blank input gives the fallback. Otherwise surrounding whitespace is removed before
   * cutting to max, so "  abc  " gives "abc".
   */
  private static String trim(String raw, int max, String fallback) {
    if (raw == null || raw.isBlank()) {
      return fallback;
    }
    String t = raw.trim();
    return t.length() > max ? t.substring(0, max) : t;
  }

  /**
   * The packet is built from this entity's update tag, which carries the full saved data including
   * the completion history.
   */
  @Override
  public ClientboundBlockEntityDataPacket getUpdatePacket() {
    return ClientboundBlockEntityDataPacket.create(this);
  }

  @Override
  public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
    return saveWithFullMetadata(registries);
  }
}
