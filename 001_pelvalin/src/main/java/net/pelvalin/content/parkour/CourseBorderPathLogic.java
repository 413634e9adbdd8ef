package net.pelvalin.content.parkour;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.pelvalin.init.BlockEffectParkourContent;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * Обводка маршрута вокруг блоков из курса (паркур-полигона). Траектория
 * записывается в данные жезла как плоский список waypoint-ов.
 *
 * Между соседними waypoint-ами мы строим 3D-Брезенхам линию блоков → получается
 * ровный мостик без «дыр».
 *
 * MAX_BLOCKS_CAP ограничивает число блоков, которые ставятся или удаляются за один вызов.
 */
public final class CourseBorderPathLogic {
	/**
	 * These keys live in the wand's custom data, so renaming any of them makes existing wands lose
	 * their recorded path.
	 */
	public static final String TAG_RECORDING = "course_border_recording";
	public static final String TAG_WAYPOINTS = "course_border_waypoints";
	public static final String TAG_LAST = "course_border_last_recorded";
	public static final String TAG_LAST_PLACED = "course_border_last_placed";

	/**
	 * Limits both buildWallFromPath placements and clearConnectedBorderBlocks removals in one
	 * call.
	 */
	public static final int MAX_BLOCKS_CAP = 50000;

	/** Максимальное число waypoint-ов в записи. */
	private static final int MAX_WAYPOINTS = 512;

	/** Сколько блоков ниже waypoint проверяем / ставим. */
	public static final int PLACE_DEPTH = 30;
	/** То же самое вверх. */
	public static final int PLACE_HEIGHT = 30;

	private CourseBorderPathLogic() {
	}

	public static boolean isRecording(ItemStack wand) {
		// Every reader works on a copy of the custom data, and every writer must store it back
		// with wand.set for changes to stick.
		return wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
				.getBooleanOr(TAG_RECORDING, false);
	}

	/** Включает запись и кладёт initial waypoint. */
	public static void startRecording(ItemStack wand, net.minecraft.core.BlockPos first) {
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.putBoolean(TAG_RECORDING, true);
		var list = new ListTag();
		list.add(LongTag.valueOf(first.asLong()));
		tag.put(TAG_WAYPOINTS, list);
		tag.putLong(TAG_LAST, first.asLong());
		wand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/** Останавливает запись. Сам waypoint-список остаётся — пригодится для build. */
	public static void stopRecording(ItemStack wand) {
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.putBoolean(TAG_RECORDING, false);
		// Dropping TAG_LAST makes getLastRecorded return null, while the waypoint list stays for
		// building.
		tag.remove(TAG_LAST);
		wand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	public static void clearRecording(ItemStack wand) {
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.putBoolean(TAG_RECORDING, false);
		tag.remove(TAG_WAYPOINTS);
		tag.remove(TAG_LAST);
		tag.remove(TAG_LAST_PLACED);
		wand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	/** Возвращает все waypoints в порядке записи. */
	public static List<net.minecraft.core.BlockPos> readWaypoints(ItemStack wand) {
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (!tag.contains(TAG_WAYPOINTS))
			return List.of();
		ListTag list = NbtCompat.getList(tag, TAG_WAYPOINTS);
		List<net.minecraft.core.BlockPos> waypoints = new java.util.ArrayList<>(list.size());
		for (Tag entry : list)
			waypoints.add(net.minecraft.core.BlockPos.of(((LongTag) entry).longValue()));
		return waypoints;
	}

	public static int waypointCount(ItemStack wand) {
		return readWaypoints(wand).size();
	}

	/**
	 * Добавить waypoint, если он отличается от последнего и лимит MAX_WAYPOINTS не достигнут.
	 * Возвращает true, если добавлен.
	 */
	public static boolean addWaypoint(ItemStack wand, net.minecraft.core.BlockPos pos) {
		List<net.minecraft.core.BlockPos> existing = readWaypoints(wand);
		// Only a repeat of the last point is rejected, so a path may revisit an earlier position.
		if (!existing.isEmpty() && existing.get(existing.size() - 1).equals(pos))
			return false;
		// At 512 points further points are dropped without error; the caller only sees false.
		if (existing.size() >= MAX_WAYPOINTS)
			return false;
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		ListTag list = tag.contains(TAG_WAYPOINTS) ? NbtCompat.getList(tag, TAG_WAYPOINTS) : new ListTag();
		list.add(LongTag.valueOf(pos.asLong()));
		tag.put(TAG_WAYPOINTS, list);
		tag.putLong(TAG_LAST, pos.asLong());
		wand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return true;
	}

	/** Возвращает последнюю записанную позицию (или null, если её нет). */
	public static net.minecraft.core.BlockPos getLastRecorded(ItemStack wand) {
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (!tag.contains(TAG_LAST))
			return null;
		return net.minecraft.core.BlockPos.of(tag.getLongOr(TAG_LAST, 0L));
	}

	/**
	 * Записывает блок, на который вступил игрок, как waypoint (только во время записи).
	 */
	public static void recordPassedBlock(ItemStack wand, net.minecraft.core.BlockPos pos) {
		if (!isRecording(wand))
			return;
		net.minecraft.core.BlockPos last = getLastRecorded(wand);
		// After startRecording or addWaypoint, TAG_LAST equals the last waypoint, so this repeats
		// the check in addWaypoint.
		if (last != null && last.equals(pos))
			return; // дубль, игрок стоит на месте
		addWaypoint(wand, pos);
	}

	/**
	 * Главная функция: по списку waypoints строит мостик-«стену из соединённых блоков».
	 *
	 * Стена = объединение Брезенхам-3D-линий между последовательными waypoint-ми.
	 * От каждой точки линии ставится столбик от PLACE_DEPTH вниз до PLACE_HEIGHT
	 * вверх, в заменяемые блоки (воздух, заменяемые, вода). Всего не более
	 * MAX_BLOCKS_CAP блоков. Возвращает число поставленных блоков.
	 */
	public static int buildWallFromPath(ServerLevel level, ItemStack wand) {
		List<net.minecraft.core.BlockPos> waypoints = readWaypoints(wand);
		if (waypoints.isEmpty())
			return 0;

		// Собираем все якорные (anchor) позиции в стену — для каждого waypoint'а
		// строим Брезенхам-линию от него до следующего.
		Set<net.minecraft.core.BlockPos> anchors = new LinkedHashSet<>();
		if (waypoints.size() == 1) {
			// Один waypoint — просто ставим вертикальный столбик от PLACE_DEPTH
			// до PLACE_HEIGHT относительно waypoint.
			anchors.add(waypoints.get(0));
		} else {
			for (int i = 0; i < waypoints.size() - 1; i++) {
				anchors.addAll(bresenham3D(waypoints.get(i), waypoints.get(i + 1)));
			}
		}

		int placed = 0;
		Block border = BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get();
		for (net.minecraft.core.BlockPos anchor : anchors) {
			// Each anchor covers 61 cells, from -30 to +30. Skipped occupied cells do not count,
			// so at least 819 anchors fill before the 50000 cap.
			for (int dy = -PLACE_DEPTH; dy <= PLACE_HEIGHT; dy++) {
				// The cap is checked before each cell, so placed never exceeds MAX_BLOCKS_CAP, and
				// the partial count is still saved.
				if (placed >= MAX_BLOCKS_CAP) {
					saveLastPlaced(wand, placed);
					return placed;
				}
				net.minecraft.core.BlockPos target = anchor.offset(0, dy, 0);
				BlockState current = level.getBlockState(target);
				if (canReplace(current)) {
					// Flag 3 notifies neighbours and sends the change to clients.
					level.setBlock(target, borderStateFor(level, target), 3);
					placed++;
				}
			}
		}
		saveLastPlaced(wand, placed);
		return placed;
	}

	private static void saveLastPlaced(ItemStack wand, int placed) {
		CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.putInt(TAG_LAST_PLACED, placed);
		wand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	private static boolean canReplace(BlockState state) {
		// The water test also lets blocks holding water be overwritten, not only open water.
		return state.isAir() || state.canBeReplaced()
				|| state.getFluidState().is(Fluids.WATER);
	}

	/**
	 * Стейт стены — обычный course border block.
	 */
	private static BlockState borderStateFor(ServerLevel level, net.minecraft.core.BlockPos pos) {
		return BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get().defaultBlockState();
	}

	/** Удаляет связанные course_border блоки BFS-ом от start (не более MAX_BLOCKS_CAP).
	 *  Возвращает число удалённых блоков. */
	public static int clearConnectedBorderBlocks(ServerLevel level, net.minecraft.core.BlockPos start) {
		Block border = BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get();
		// Returns 0 unless start itself is a border block.
		if (!level.getBlockState(start).is(border))
			return 0;
		ArrayDeque<net.minecraft.core.BlockPos> queue = new ArrayDeque<>();
		java.util.Set<net.minecraft.core.BlockPos> visited = new java.util.HashSet<>();
		queue.add(start);
		visited.add(start);
		int removed = 0;
		net.minecraft.core.BlockPos.MutableBlockPos mut = new net.minecraft.core.BlockPos.MutableBlockPos();
		// When the cap is hit, queued positions are left in the world untouched.
		while (!queue.isEmpty() && removed < MAX_BLOCKS_CAP) {
			net.minecraft.core.BlockPos pos = queue.poll();
			BlockState state = level.getBlockState(pos);
			// The state is checked again at poll because the world may have changed since the
			// position was queued.
			if (!state.is(border))
				continue;
			level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
			removed++;
			// Only the six face neighbours are followed, so border blocks touching only at an edge
			// or corner are not reached.
			for (var dir : net.minecraft.core.Direction.values()) {
				mut.setWithOffset(pos, dir);
				// The lookup compares by coordinates, so the mutable position works here. Stored
				// entries must be immutable copies, because mut is reused for every direction.
				if (visited.contains(mut))
					continue;
				if (level.getBlockState(mut).is(border)) {
					visited.add(mut.immutable());
					queue.add(mut.immutable());
				}
			}
		}
		return removed;
	}

	public static int getLastPlacedCount(ItemStack wand) {
		// Gives 0 until a build has run.
		return wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
				.getIntOr(TAG_LAST_PLACED, 0);
	}

	/**
	 * 3D Брезенхам — построчный растр для произвольной диагонали. Мы ставим блоки в
	 * каждой клеточке, через которую пролетает идеальная 3D-линия. Дает связную цепочку
	 * block-ов между любой парой соседних waypoints.
	 */
	public static List<net.minecraft.core.BlockPos> bresenham3D(net.minecraft.core.BlockPos from,
			net.minecraft.core.BlockPos to) {
		List<net.minecraft.core.BlockPos> line = new java.util.ArrayList<>();
		int x0 = from.getX(), y0 = from.getY(), z0 = from.getZ();
		int x1 = to.getX(), y1 = to.getY(), z1 = to.getZ();
		int dx = Math.abs(x1 - x0), dy = Math.abs(y1 - y0), dz = Math.abs(z1 - z0);
		int xs = x0 < x1 ? 1 : -1;
		int ys = y0 < y1 ? 1 : -1;
		int zs = z0 < z1 ? 1 : -1;

		int x = x0, y = y0, z = z0;
		// The start is added here and again in the first loop pass. Callers that need unique
		// points must deduplicate.
		line.add(new net.minecraft.core.BlockPos(x0, y0, z0));
		if (x0 == x1 && y0 == y1 && z0 == z1)
			return line;

		// The axis with the largest delta drives the loop, with ties going to x, then y. Each pass
		// steps it by one. Example: (0,0,0)→(3,1,0) gives (0,0,0),(0,0,0),(1,0,0),(2,1,0),(3,1,0).
		if (dx >= dy && dx >= dz) {
			// With a zero delta on a minor axis its error term starts negative and stays there, so
			// the -1 step sign is never applied.
			int p1 = 2 * dy - dx;
			int p2 = 2 * dz - dx;
			while (x != x1) {
				line.add(new net.minecraft.core.BlockPos(x, y, z));
				x += xs;
				if (p1 >= 0) {
					y += ys;
					p1 -= 2 * dx;
				}
				if (p2 >= 0) {
					z += zs;
					p2 -= 2 * dx;
				}
				p1 += 2 * dy;
				p2 += 2 * dz;
			}
		} else if (dy >= dx && dy >= dz) {
			int p1 = 2 * dx - dy;
			int p2 = 2 * dz - dy;
			while (y != y1) {
				line.add(new net.minecraft.core.BlockPos(x, y, z));
				y += ys;
				if (p1 >= 0) {
					x += xs;
					p1 -= 2 * dy;
				}
				if (p2 >= 0) {
					z += zs;
					p2 -= 2 * dy;
				}
				p1 += 2 * dx;
				p2 += 2 * dz;
			}
		} else {
			int p1 = 2 * dy - dz;
			int p2 = 2 * dx - dz;
			while (z != z1) {
				line.add(new net.minecraft.core.BlockPos(x, y, z));
				z += zs;
				if (p1 >= 0) {
					y += ys;
					p1 -= 2 * dz;
				}
				if (p2 >= 0) {
					x += xs;
					p2 -= 2 * dz;
				}
				p1 += 2 * dy;
				p2 += 2 * dx;
			}
		}
		// The loop stops before adding the end, so it is added here explicitly.
		line.add(new net.minecraft.core.BlockPos(x1, y1, z1));
		return line;
	}
}
