package com.welmevex.tools;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Runs a task once and logs how long it took when that is longer than the threshold.
 */
public class GameBenchmark {

    private static final Logger logger = Logger.getLogger(GameBenchmark.class.getName());

    private final String name;
    private final Runnable task;
    private final long threshold;
    private final TimeUnit unit;

    /**
     * @param name      the name logged with the time.
     * @param task      the task to run.
     * @param threshold the time above which the run is logged.
     * @param unit      the unit of the threshold.
     */
    public GameBenchmark(String name, Runnable task, long threshold, TimeUnit unit) {
        this.name = name;
        this.task = task;
        this.threshold = threshold;
        this.unit = unit;
    }

    /**
     * Runs the task on the calling thread; an exception it throws is passed on.
     */
    public void execute() {
        final long start = System.nanoTime();

        task.run();

        final long took = unit.convert(System.nanoTime() - start, TimeUnit.NANOSECONDS);

        if (took > threshold) {
            logger.warning(String.format("Benchmark %s took %s %s, over its threshold of %s.", name, took, unit, threshold));
        }
    }
}
