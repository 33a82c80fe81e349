/*
 * Serves as the callback for several unrelated interfaces, casting first and second to whatever
 * the called entry point expects. A caller must therefore build it with objects that match the
 * method that will be invoked. onFragmentResult treats them as cancel and select functions,
 * handleBillingResult as two refs that it fills, c as an owner plus a list or map chosen by type,
 * and f as two listeners.
 */
package app.db.executor;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentResultListener;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.billingclient.api.BillingResult;

import com.dallaren.facegallerypro.billing.BillingClientLifecycle;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MultiTypeCallback implements Function, c3.b_2, e6.a_2, FragmentResultListener {

    // selects which body c() runs
    public final int type;
    public final Object first;
    public final Object second;

    public MultiTypeCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Function0 onCancel = (Function0) first;
        Function1 onSelect = (Function1) second;
        // getBoolean gives false for a missing key, so a bundle without the cancel flag counts as
        // a selection, and a missing color arrives as 0.
        if (bundle.getBoolean("RESULT_KEY_CANCEL")) {
            // The cancel function is optional.
            if (onCancel != null) {
                onCancel.invoke();
            }
        } else {
            int color = bundle.getInt("RESULT_KEY_COLOR");
            onSelect.invoke(color);
        }
    }

    @Override
    public final Object apply(Object value) {
        BaseStatement statement = (BaseStatement) first;
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) value;
        statement.getClass();
        db.compileStatement(null);
        statement.getClass();
        throw null;
    }

    public final void handleBillingResult(BillingResult billingResult) {
        Ref.IntRef response = (Ref.IntRef) first;
        Ref.ObjectRef bResult = (Ref.ObjectRef) second;
        MutableStateFlow billingClientState = BillingClientLifecycle.billingClientState;
        // Both values are copied into the two refs, so the code that created them can read the
        // response code and the result after this returns.
        response.element = billingResult.getResponseCode();
        bResult.element = billingResult;
    }

    @Override
    public final Object c() {
        int kind = this.type;
        Object secondArg = second;
        Object firstArg = first;
        switch (kind) {
            case 1: {
                a3.j_2 owner = (a3.j_2) firstArg;
                Iterable list = (Iterable) secondArg;
                b3.l_2 eventStore = (b3.l_2) owner.c;
                eventStore.getClass();
                // An empty list skips the DELETE entirely.
                if (list.iterator().hasNext()) {
                    eventStore.a().compileStatement("DELETE FROM events WHERE _id in " + b3.l_2.j(list)).execute();
                }
                return null;
            }
            default: {
                a3.j_2 owner = (a3.j_2) firstArg;
                Map map = (Map) secondArg;
                owner.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Each value must be an Integer, and it is widened to long for the new a3.i_2.
                    long count = ((Integer) entry.getValue()).intValue();
                    y2.c_2 reason = y2.c_2.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    b3.l_2 eventStore = (b3.l_2) owner.i;
                    eventStore.getClass();
                    // One a3.i_2 is passed to eventStore.c per map entry, each with the
                    // INVALID_PAYLOD reason.
                    eventStore.c(new a3.i_2(count, key, reason));
                }
                return null;
            }
        }
    }

    @Override
    public final void f(e6.c_2 event) {
        e6.a_2 firstListener = (e6.a_2) first;
        e6.a_2 secondListener = (e6.a_2) second;
        // The event reaches first before second.
        firstListener.f(event);
        secondListener.f(event);
    }
}
