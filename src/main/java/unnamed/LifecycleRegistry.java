/*
 * Tracks one lifecycle state for an owner and moves every registered observer, one event at a
 * time, until it matches that state. handleLifecycleEvent and addObserver change the target, then
 * sync alternates a backwardPass (newest to eldest, lowering) and a forwardPass (eldest to newest,
 * raising) until the eldest and newest observers both equal the current state. The handlingEvent
 * and newEventOccurred flags are shared by these calls, so an event that arrives inside an
 * observer callback restarts the running loop instead of nesting a second one.
 */
package unnamed;

import android.arch.core.internal.FastSafeIterableMap;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner lifecycleOwner;
    /**
     * Keyed by the observer itself in insertion order, which gives the eldest and newest entries
     * that sync and isSynced compare.
     */
    private FastSafeIterableMap<Object, LifecycleRegistry.ObserverWithState> observerMap;
    private int addingObserverCounter;
    private Lifecycle.State state;
    private boolean handlingEvent;
    /**
     * Raised when the state changes during a sync; both passes stop at once, and sync's loop
     * starts again toward the new target.
     */
    private boolean newEventOccurred;
    private ArrayList<State> parentStates;

    public LifecycleRegistry(@NonNull LifecycleOwner lifecycleOwner) {
        this.observerMap = new FastSafeIterableMap<>();
        this.addingObserverCounter = 0;
        this.handlingEvent = false;
        this.newEventOccurred = false;
        this.parentStates = new ArrayList<>();
        this.lifecycleOwner = lifecycleOwner;
        this.state = Lifecycle.State.INITIALIZED;
    }

    /**
     * The observer, a {@link GenericLifecycleObserver}, starts at INITIALIZED (DESTROYED once the
     * registry is destroyed) and is brought to the current state at once.
     */
    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
        LifecycleRegistry.ObserverWithState observerWithState = new LifecycleRegistry.ObserverWithState();
        observerWithState.state = this.state == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
        observerWithState.lifecycleObserver = (GenericLifecycleObserver) observer;
        // putIfAbsent makes a repeated add a no-op with no sync; an add made inside a callback
        // relies on the running sync, whose isSynced check includes the new entry.
        if (this.observerMap.putIfAbsent(observer, observerWithState) == null && !this.handlingEvent) {
            this.handlingEvent = true;
            this.sync();
            this.handlingEvent = false;
        }
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
        // A removal made during a callback is caught by the contains check in each pass, which
        // then stops dispatching to that observer.
        this.observerMap.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return this.state;
    }

    /**
     * Only stores the state; observers are not moved until a later sync.
     */
    public void setCurrentState(Lifecycle.State state) {
        this.state = state;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        this.state = getStateAfter(event);
        // Otherwise a sync is already running or the adding counter is nonzero, so only the flag
        // is raised and the running loop restarts toward the new state.
        if (!this.handlingEvent && this.addingObserverCounter == 0) {
            this.handlingEvent = true;
            this.sync();
            this.handlingEvent = false;
        } else {
            this.newEventOccurred = true;
        }

    }

    /**
     * An empty map counts as synced; otherwise only the eldest and newest entries are compared
     * with the current state.
     */
    private boolean isSynced() {
        if (this.observerMap.size() == 0) {
            return true;
        } else {
            Lifecycle.State eldestState = this.observerMap.eldest().getValue().state;
            Lifecycle.State newestState = this.observerMap.newest().getValue().state;
            return eldestState == newestState && this.state == newestState;
        }
    }

    private void popParentState() {
        this.parentStates.remove(this.parentStates.size() - 1);
    }

    private void pushParentState(Lifecycle.State parentState) {
        this.parentStates.add(parentState);
    }

    /**
     * Maps an event to the state it leaves the observer in, so ON_CREATE and ON_STOP both end at
     * CREATED and ON_PAUSE ends at STARTED; any other event, such as ON_ANY, throws.
     */
    static Lifecycle.State getStateAfter(Lifecycle.Event event) {
        switch(event) {
            case ON_CREATE:
            case ON_STOP:
                return Lifecycle.State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return Lifecycle.State.STARTED;
            case ON_RESUME:
                return Lifecycle.State.RESUMED;
            case ON_DESTROY:
                return Lifecycle.State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    /**
     * Gives the event that lowers an observer by one step, e.g. RESUMED gives ON_PAUSE; nothing
     * lies below INITIALIZED or DESTROYED, so both throw.
     */
    private static Lifecycle.Event downEvent(Lifecycle.State state) {
        switch(state) {
            case INITIALIZED:
                throw new IllegalArgumentException();
            case CREATED:
                return Lifecycle.Event.ON_DESTROY;
            case STARTED:
                return Lifecycle.Event.ON_STOP;
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            case DESTROYED:
                throw new IllegalArgumentException();
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    /**
     * Gives the event that raises an observer by one step; DESTROYED and INITIALIZED both rise
     * with ON_CREATE, and RESUMED, the top, throws.
     */
    private static Lifecycle.Event upEvent(Lifecycle.State state) {
        switch(state) {
            case INITIALIZED:
            case DESTROYED:
                return Lifecycle.Event.ON_CREATE;
            case CREATED:
                return Lifecycle.Event.ON_START;
            case STARTED:
                return Lifecycle.Event.ON_RESUME;
            case RESUMED:
                throw new IllegalArgumentException();
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    // Moves observers that are behind the current state up, eldest first.
    private void forwardPass() {
        Iterator<Map.Entry<Object, LifecycleRegistry.ObserverWithState>> iterator = this.observerMap.iterator();
        while(iterator.hasNext() && !this.newEventOccurred) {
            Map.Entry<Object, LifecycleRegistry.ObserverWithState> entry = iterator.next();
            LifecycleRegistry.ObserverWithState observer = entry.getValue();
            // Raises one step per dispatch, e.g. INITIALIZED toward RESUMED takes ON_CREATE,
            // ON_START, then ON_RESUME; the state before each event stays on parentStates while
            // the callback runs.
            while(observer.state.compareTo(this.state) < 0 && !this.newEventOccurred && this.observerMap.contains(entry.getKey())) {
                this.pushParentState(observer.state);
                observer.dispatchEvent(this.lifecycleOwner, upEvent(observer.state));
                this.popParentState();
            }
        }
    }

    // Moves observers that are ahead of the current state down, newest first.
    private void backwardPass() {
        Iterator<Map.Entry<Object, LifecycleRegistry.ObserverWithState>> iterator = this.observerMap.descendingIterator();
        while(iterator.hasNext() && !this.newEventOccurred) {
            Map.Entry<Object, LifecycleRegistry.ObserverWithState> entry = iterator.next();
            LifecycleRegistry.ObserverWithState observer = entry.getValue();
            // Lowers one step per dispatch; unlike forwardPass, the state pushed for the callback
            // is the one the event leads to, e.g. STARTED when ON_PAUSE leaves RESUMED.
            while(observer.state.compareTo(this.state) > 0 && !this.newEventOccurred && this.observerMap.contains(entry.getKey())) {
                Lifecycle.Event event = downEvent(observer.state);
                this.pushParentState(getStateAfter(event));
                observer.dispatchEvent(this.lifecycleOwner, event);
                this.popParentState();
            }
        }
    }

    private void sync() {
        while(!this.isSynced()) {
            this.newEventOccurred = false;
            // isSynced was false, so the map is not empty and eldest() is non-null here.
            if (this.state.compareTo(this.observerMap.eldest().getValue().state) < 0) {
                this.backwardPass();
            }
            // Read again after backwardPass because its callbacks may have removed observers,
            // which is why newest can be null.
            Map.Entry<Object, LifecycleRegistry.ObserverWithState> newest = this.observerMap.newest();
            if (!this.newEventOccurred && newest != null && this.state.compareTo(newest.getValue().state) > 0) {
                this.forwardPass();
            }
        }

        this.newEventOccurred = false;
    }

    /**
     * Returns the lower of the two states, or state1 when state2 is null; e.g. RESUMED and STARTED
     * give STARTED.
     */
    static State min(@NonNull State state1, @Nullable State state2) {
        return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
    }

    static class ObserverWithState {
        Lifecycle.State state;
        GenericLifecycleObserver lifecycleObserver;

        void dispatchEvent(LifecycleOwner owner, Lifecycle.Event event) {
            Lifecycle.State newState = LifecycleRegistry.getStateAfter(event);
            // During the callback the observer reports the lower of its old and new state, so
            // going down from RESUMED it already reads STARTED, while going up from STARTED it
            // still reads STARTED until the callback returns.
            this.state = min(this.state, newState);
            this.lifecycleObserver.onStateChanged(owner, event);
            this.state = newState;
        }
    }
}
