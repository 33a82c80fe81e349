package y0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

import o.l_2;

public final class c_2 extends a_2 {

    public final LifecycleOwner a;
    public final b_2 b;

    public c_2(LifecycleOwner a, ViewModelStore store) {
        this.a = a;
        // The holder is obtained from the given store through e_2 with b_2.e and is not
        // constructed directly.
        this.b = (b_2) new ViewModelProvider(store, b_2.e).get(b_2.class);
    }

    /**
     * Writes nothing at all when there are no loaders.
     */
    public final void b(String prefix, PrintWriter writer) {
        l_2 loaders = this.b.d;
        if (loaders.f() > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            if (loaders.f() > 0) {
                loaders.g(0);
                writer.print(prefix);
                writer.print("  #");
                // Runs c() before b[0] is read directly whenever a is set.
                if (loaders.a) {
                    loaders.c();
                }
                writer.print(loaders.b[0]);
                writer.print(": ");
                throw null;
            }
        }
    }

    @Override
    public final String toString() {
        // 128 is the starting capacity for the builder.
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner owner = this.a;
        if (owner == null) {
            sb.append("null");
        } else {
            String simpleName = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. The full name then loses its package,
            // so "a.b.MainActivity$1" becomes "MainActivity$1".
            if (simpleName.length() <= 0) {
                simpleName = owner.getClass().getName();
                int indexOf = simpleName.lastIndexOf(46);
                // A name with no dot, or with its only dot first, is used unchanged.
                if (indexOf > 0) {
                    simpleName = simpleName.substring(indexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(owner)));
        }
        // Closes both the owner brace and the outer brace, for example "LoaderManager{1a2b3c in
        // MainActivity{4d5e6f}}". A null owner still ends in "null}}".
        sb.append("}}");
        return sb.toString();
    }
}
