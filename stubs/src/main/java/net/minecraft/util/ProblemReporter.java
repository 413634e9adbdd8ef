// Part of the stand-in host: stands for the game's problem reporter used while reading saved data.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public interface ProblemReporter {
    ProblemReporter DISCARDING = problem -> {
    };

    void report(String problem);

    class Collector implements ProblemReporter {
        private final List<String> problems = new ArrayList<>();

        public Collector() {
        }

        @Override
        public void report(String problem) {
            problems.add(problem);
        }

        public boolean isEmpty() {
            return problems.isEmpty();
        }

        public String getReport() {
            return String.join("\n", problems);
        }
    }
}
