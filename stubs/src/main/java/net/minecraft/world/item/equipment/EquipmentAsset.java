// Part of the stand-in host: stands for the game's equipment model asset (only its key is used).
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
