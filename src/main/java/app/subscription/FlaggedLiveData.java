package app.subscription;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data that records, through dispatched, that setValue has been called at least once.
 */
public final class FlaggedLiveData extends MutableLiveData {

    public final AtomicBoolean dispatched;

    public FlaggedLiveData() {
        this.dispatched = new AtomicBoolean(false);
    }

    @Override
    public final void setValue(Object obj) {
        this.dispatched.set(true);
        super.setValue(obj);
    }
}
