// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.saveddata;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/** Data kept with a level. Saving is one chain: save(tag, registries) -> save(tag) -> m_7176_(tag). */
public abstract class SavedData {
    private boolean dirty;

    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) { return save(tag); }
    public CompoundTag save(CompoundTag tag) { return m_7176_(tag); }
    public CompoundTag m_7176_(CompoundTag tag) { return tag; }

    public void setDirty() { setDirty(true); }
    public void m_77762_() { setDirty(); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public void m_77760_(boolean dirty) { setDirty(dirty); }
    public boolean isDirty() { return dirty; }
    public boolean m_77764_() { return isDirty(); }
}
