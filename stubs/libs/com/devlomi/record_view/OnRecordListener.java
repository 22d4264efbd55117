/*
 * Stand-in for com.devlomi:record-view (OnRecordListener), which no registry serves.
 * What RecordView reports: a hold started, was slid away (cancel), was released before one
 * second, or finished with the time held in milliseconds.
 */
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
