package collection;

import shared.Payload;

/** A fragment's lifecycle level (0 none, 2 started, 3 resumed, 4 stopped), saved state and payload. */
public final class FragmentState {
    public final int state;
    public final Object savedState;
    /**
     * Not final, because Dispatcher.deliverPayload overwrites it with each new payload.
     */
    public Payload payload;

    public FragmentState(int state, Object savedState) {
        this.state = state;
        this.savedState = savedState;
    }
}
