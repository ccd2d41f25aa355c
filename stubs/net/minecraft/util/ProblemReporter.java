// Stand-in for the game's problem reporter: the stand-in's codecs report no problems.
package net.minecraft.util;

import org.slf4j.Logger;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};

    interface PathElement {
    }

    class ScopedCollector implements ProblemReporter, AutoCloseable {
        public ScopedCollector(PathElement path, Logger logger) {
        }

        @Override
        public void close() {
        }
    }
}
