// Part of the stand-in host: stands for the game's progress of one player on one advancement.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    /**
     * Criteria here form one flat list that must all be done; the game's progress instead holds
     * requirement groups, where any one criterion in a group is enough.
     */
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) {
        this.criteria = criteria;
    }

    public boolean isDone() {
        return !criteria.isEmpty() && done.containsAll(criteria);
    }

    public boolean m_8193_() {
        return isDone();
    }

    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && done.add(criterion);
    }

    public boolean revokeProgress(String criterion) {
        return done.remove(criterion);
    }

    public Iterable<String> getRemainingCriteria() {
        List<String> out = new ArrayList<>();
        for (String c : criteria)
            if (!done.contains(c))
                out.add(c);
        return out;
    }

    public Iterable<String> m_8219_() {
        return getRemainingCriteria();
    }

    public Iterable<String> getCompletedCriteria() {
        return new ArrayList<>(done);
    }

    public boolean hasProgress() {
        return !done.isEmpty();
    }
}
