package com.dallaren.facegallerypro.services;

import b4.e_2;
import b4.i_2;
import b4.r_2;

/**
 * Failure listener that hands a task's exception to PhotoForegroundService.onDataItemFailure with
 * that same task.
 */
public final class ForegroundFailureListener implements e_2 {
    public final i_2 task;

    public ForegroundFailureListener(r_2 task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Exception it) {
        PhotoForegroundService.onDataItemFailure(this.task , it);
    }
}
