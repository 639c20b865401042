/*
 * Answers whether a consent type was granted by checking membership in the set given at
 * construction.
 */
package app.dispatch;

import java.util.Set;

/** The kinds of consent granted. */
public final class ConsentState {
    public final Set<ConsentType> granted;

    public ConsentState(Set<ConsentType> granted) {
        this.granted = granted;
    }

    public boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
