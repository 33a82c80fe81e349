package app.subscription;

import androidx.lifecycle.j0_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data that records, through dispatched, that j has been called at least once.
 */
public final class FlaggedLiveData extends j0_2 {

    public final AtomicBoolean dispatched;

    public FlaggedLiveData() {
        this.dispatched = new AtomicBoolean(false);
    }

    @Override
    public final void j(Object obj) {
        this.dispatched.set(true);
        super.j(obj);
    }
}
