/*
 * Holds the activity of the bottom sheet that creates it, read once at construction.
 */
package net.misaren.hit.models.main.chat.formalmenu;

import androidx.fragment.app.FragmentActivity;

public class FormalMenuHost {

    FragmentActivity activity;

    public FormalMenuHost(FormalMenuBottomSheetFragment fragment) {
        activity = fragment.getActivity();
    }
}
