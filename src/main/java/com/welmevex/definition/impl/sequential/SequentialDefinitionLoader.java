package com.welmevex.definition.impl.sequential;

import com.badlogic.gdx.utils.Array;
import com.welmevex.Host;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.Definition;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.sequential.object.SequentialDefinitionDecoder;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Turns definitions into runtime objects over many update calls. Each call decodes for at most
 * about one period of wall time, so no single call runs much longer than that.
 */
public abstract class SequentialDefinitionLoader<D extends Definition, R, T extends SequentialDefinitionDecoder<D, R>> {

    private enum State {
        IDLE,
        READING,
        DECODING,
        POPULATING,
        FINISHED
    }

    /**
     * The linked list of loaded definitions.
     */
    private final LinkedList<D> definitions = new LinkedList<>();

    /**
     * The resulted sequential definitions.
     */
    private final Collection<R> results = new HashSet<>();

    /**
     * The state of this loader.
     */
    private State state = State.IDLE;

    /**
     * The creation time of this loader, in nanoseconds.
     */
    private final long start = System.nanoTime();

    private int numberOfDefinitions;

    /**
     * The time, in nanoseconds, at which the loader
     * may resume populating.
     */
    private long nextTimeAvailable = System.nanoTime();

    /**
     * The unit of which the resume of loading should be performed.
     */
    private final TimeUnit periodUnit;

    /**
     * The time before the loader should resume loading.
     */
    private final long period;

    /**
     * The set of definition type dependencies for this loader.
     */
    private final Set<DefinitionType> dependencies;

    /**
     * Custom prioritized pipeline.
     */
    private final LinkedList<Integer> priority;

    /**
     * Boolean flag for knowing if there were priories.
     */
    private final boolean containedPriorities;

    /**
     * The priority list is copied, so later changes to the caller's list have no effect. Repeated
     * dependency types collapse into one set entry.
     */
    public SequentialDefinitionLoader(TimeUnit unit, long period, List<Integer> priority, DefinitionType... dependencies) {
        this.periodUnit = unit;
        this.period = period;
        this.dependencies = new HashSet<>(Arrays.asList(dependencies));
        this.priority = new LinkedList<>(priority);
        this.containedPriorities = !priority.isEmpty();
    }

    /**
     * Enables this sequential loader to resume populating the
     * result collection with decoded sequential definitions.
     */
    public void update(DefinitionManager manager) {
        if(state == State.FINISHED) {
            return;
        }

        if (state == State.IDLE) {
            // The definitions of this type that the manager holds are taken, and their total
            // counted, once, on the first update. Definitions added later are not counted in
            // definitions().
            manager.getAssets().getAll((Class<D>) type().getDefinitionClass(), new Array<>()).forEach(definitions::add);
            numberOfDefinitions = definitions.size();
            state = State.POPULATING;
        }

        long begin = System.nanoTime();

        if(state == State.POPULATING) {
            // After a slice that used its whole budget, calls return at once until the pause ends.
            if (System.nanoTime() < nextTimeAvailable) {
                return;
            }

            // Time is checked before each decode, so one slow decode can run past the period. With
            // a period of zero or less no decode ever runs.
            while (!definitions.isEmpty() && System.nanoTime() - begin < periodUnit.toNanos(period)) {
                D definition;

                //Populate from definitions through the priority pipeline.
                if (!priority.isEmpty()) {
                    // Prioritized ids are decoded first, in list order. An id that is absent, or
                    // listed twice, throws, because its definition has already been removed.
                    int id = priority.poll();

                    definition = definitions.stream()
                            .filter(d -> d.id() == id)
                            .findAny()
                            .orElse(null);

                    if (definition == null) {
                        throw new IllegalStateException("Cannot find prioritized definition: " + id);
                    }

                    definitions.remove(definition);
                } else {
                    definition = definitions.poll();
                }

                // Results go into a HashSet, so a result equal to an earlier one is kept once and
                // completed() can end below definitions().
                R result = decoder().decode(definition);
                onCreate(definition, result);

                //Add the resulted sequential object.
                results.add(result);
            }

            // Only a slice that used its full budget pauses. Example: with a 10 ms period, a slice
            // ending at 10 ms blocks updates for the next 10 ms.
            if (System.nanoTime() - begin >= periodUnit.toNanos(period)) {
                nextTimeAvailable = System.nanoTime() + periodUnit.toNanos(period);
            }

            if (definitions.isEmpty()) {
                state = State.FINISHED;
                if(TowerDefenseApplication.getSingleton().getHost() == Host.CROSS_PLATFORM_GATEWAY) {
                    // The time is measured from construction, so it includes any wait before the
                    // first update.
                    System.out.println(String.format("It took %s milliseconds to load %s sequential definitions for type %s",
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start), results.size(), type()));
                }
            }
        }
    }

    /**
     * @return The sequential definitions.
     */
    public Collection<R> getResults() {
        return results;
    }

    /**
     * @return True if there were priorities, false if not.
     */
    public boolean containsPriorities() {
        return containedPriorities;
    }

    /**
     * @return True if the priority definitions were finished, false if not.
     */
    public boolean isFinishedPriorities() {
        if (!containedPriorities) {
            return true;
        }

        return priority.isEmpty();
    }

    /**
     * @return True if this loader finished instantiating all sequential definitions, false
     * if not.
     */
    public boolean isFinished() {
        return state == State.FINISHED;
    }

    /**
     * @return The set of definition type dependencies for this sequential definition loader.
     */
    public Set<DefinitionType> getDependencies() {
        return dependencies;
    }

    /**
     * @return The amount of sequential definitions that this loader must complete.
     */
    public int definitions() {
        return numberOfDefinitions;
    }

    /**
     * @return The amount of sequential definitions that this loader completed.
     */
    public int completed() {
        return results.size();
    }

    /**
     * @return The sequential definition decoder.
     */
    public abstract T decoder();

    /**
     * Called when this sequential definition loader completed creating
     * a sequential object from a single definition.
     */
    public abstract void onCreate(D definition, R result);

    /**
     * @return The definition type for this sequential definition loader.
     */
    public abstract DefinitionType type();
}
