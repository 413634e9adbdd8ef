// Part of the stand-in host: stands for the game's per-player advancement progress. Awarding the last
// criterion completes the advancement; completions are reported to the host listener.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    /** Host hook: called with each advancement a player completes. */
    public static Consumer<Advancement> onCompleted;

    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    public AdvancementProgress getOrStartProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteria()));
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return getOrStartProgress(advancement.value());
    }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return getOrStartProgress(advancement);
    }

    /**
     * Grants no rewards, sends no chat announcement and syncs nothing to the client on completion,
     * unlike the game's award; only the static hook hears of it.
     */
    public boolean award(Advancement advancement, String criterion) {
        AdvancementProgress p = getOrStartProgress(advancement);
        boolean wasDone = p.isDone();
        boolean granted = p.grantProgress(criterion);
        if (granted && !wasDone && p.isDone() && onCompleted != null)
            onCompleted.accept(advancement);
        return granted;
    }

    public boolean award(AdvancementHolder advancement, String criterion) {
        return award(advancement.value(), criterion);
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        return award(advancement, criterion);
    }

    public boolean revoke(AdvancementHolder advancement, String criterion) {
        return getOrStartProgress(advancement).revokeProgress(criterion);
    }

    public Map<Advancement, AdvancementProgress> all() {
        return progress;
    }
}
