/*
 * Stand-in for com.devlomi:record-view (OnRecordClickListener), which no registry serves.
 * A tap on the RecordButton while it does not listen for record gestures.
 */
package com.devlomi.record_view;

import android.view.View;

public interface OnRecordClickListener {
    void onClick(View v);
}
