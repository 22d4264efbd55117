package app.resource;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows tutorials one after another: each one starts when the one before is dismissed. Tutorials
 * that were shown once before are skipped.
 */
public class TutorialSequence {

    private final Queue<TutorialView> tutorials = new ArrayDeque<>();
    private TutorialView current;

    public TutorialSequence add(TutorialView tutorial) {
        tutorials.add(tutorial);
        return this;
    }

    public void show() {
        if (current != null) {
            current.setDismissListener(null);
        }
        current = tutorials.poll();
        if (current != null) {
            current.setDismissListener(this::show);
            current.show();
        }
    }
}
