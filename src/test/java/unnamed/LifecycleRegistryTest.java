/*
 * Checks LifecycleRegistry using observers that append "name:event" strings to a shared list.
 * expect() compares that list and then clears it, so each check sees only the events since the
 * previous one. The owner lambda returns the registry field, which each test assigns first, and
 * every observer asserts it is called with that owner. The tests cover an added observer catching
 * up to the current state, multi-step jumps, duplicate adds, removal, and events raised from
 * inside a callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Lifecycle.Event;
import android.arch.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LifecycleRegistryTest {

    private final List<String> events = new ArrayList<>();
    private LifecycleRegistry registry;
    /**
     * The lambda reads registry only when called, so it can be built before any test assigns the
     * field.
     */
    private final LifecycleOwner owner = () -> registry;

    private GenericLifecycleObserver observer(String name) {
        return (source, event) -> {
            assertEquals(owner, source);
            events.add(name + ":" + event);
        };
    }

    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void anAddedObserverCatchesUpAndThenFollowsEachEvent() {
        registry = new LifecycleRegistry(owner);
        registry.handleLifecycleEvent(Event.ON_CREATE);
        registry.handleLifecycleEvent(Event.ON_START);

        registry.addObserver(observer("a"));
        // Added while STARTED, the observer is replayed ON_CREATE and then ON_START inside
        // addObserver.
        expect("a:ON_CREATE", "a:ON_START");

        registry.handleLifecycleEvent(Event.ON_RESUME);
        registry.handleLifecycleEvent(Event.ON_PAUSE);
        registry.handleLifecycleEvent(Event.ON_STOP);
        registry.handleLifecycleEvent(Event.ON_DESTROY);
        expect("a:ON_RESUME", "a:ON_PAUSE", "a:ON_STOP", "a:ON_DESTROY");
        assertEquals(Lifecycle.State.DESTROYED, registry.getCurrentState());

        registry.addObserver(observer("late"));
        // An observer added after DESTROYED receives nothing.
        expect();
    }

    @Test
    public void jumpsGoStepByStepUpEldestFirstAndDownNewestFirst() {
        registry = new LifecycleRegistry(owner);
        registry.addObserver(observer("a"));
        registry.addObserver(observer("b"));
        expect();

        registry.handleLifecycleEvent(Event.ON_RESUME);
        // Going from INITIALIZED straight to RESUMED walks each observer through every step. The
        // older observer finishes all of its steps before the newer one starts.
        expect("a:ON_CREATE", "a:ON_START", "a:ON_RESUME", "b:ON_CREATE", "b:ON_START", "b:ON_RESUME");

        registry.handleLifecycleEvent(Event.ON_STOP);
        // Going down to STOPPED runs in reverse: the newest observer is taken through ON_PAUSE and
        // ON_STOP first.
        expect("b:ON_PAUSE", "b:ON_STOP", "a:ON_PAUSE", "a:ON_STOP");
    }

    @Test
    public void removedObserversHearNothingMoreAndEachObserverIsAddedOnce() {
        registry = new LifecycleRegistry(owner);
        GenericLifecycleObserver a = observer("a");
        registry.addObserver(a);
        // Adding the same instance again is ignored, so a hears ON_CREATE only once.
        registry.addObserver(a);
        GenericLifecycleObserver b = observer("b");
        registry.addObserver(b);

        registry.handleLifecycleEvent(Event.ON_CREATE);
        expect("a:ON_CREATE", "b:ON_CREATE");

        registry.removeObserver(a);
        registry.handleLifecycleEvent(Event.ON_START);
        expect("b:ON_START");
    }

    @Test
    public void anEventRaisedInsideACallbackRunsAfterItInsteadOfNesting() {
        registry = new LifecycleRegistry(owner);
        registry.addObserver((GenericLifecycleObserver) (source, event) -> {
            events.add("a:" + event);
            if (event == Event.ON_CREATE) {
                // Raising ON_START here happens while ON_CREATE is still being dispatched to the
                // other observer.
                registry.handleLifecycleEvent(Event.ON_START);
            }
        });
        GenericLifecycleObserver self = new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Event event) {
                events.add("self:" + event);
                // The observer removes itself during its own callback, and dispatch to the others
                // has to continue.
                registry.removeObserver(this);
            }
        };
        registry.addObserver(self);

        registry.handleLifecycleEvent(Event.ON_CREATE);
        // a gets ON_START before self gets ON_CREATE. self removed itself in that callback and
        // never gets ON_START, yet the registry still ends STARTED.
        expect("a:ON_CREATE", "a:ON_START", "self:ON_CREATE");
        assertEquals(Lifecycle.State.STARTED, registry.getCurrentState());
    }
}
