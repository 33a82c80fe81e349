/*
 * Passes a failed Task and its exception to PhotoForegroundService.onDataItemFailure, so the
 * handler receives the task together with the exception.
 */
package com.dallaren.facegallerypro.services;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class ForegroundFailureListener implements OnFailureListener {
    public final Task task;

    public ForegroundFailureListener(Task task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Exception it) {
        PhotoForegroundService.onDataItemFailure(this.task , it);
    }
}
