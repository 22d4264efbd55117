/*
 * Single-method listener that receives the Android View passed to onClick.
 */
package app.callback;

import android.view.View;

public interface ViewCallback {
    void onClick(View view);
}
