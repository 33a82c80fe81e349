/*
 * Binds a lifecycle owner to a loader holder kept in that owner's view model store, so the holder
 * and its loader table outlive this manager object. dump writes the loader table under a prefix,
 * and toString gives a compact identity label naming the owner's class.
 */
package y0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

import o.SparseArrayCompat;

public final class LoaderManagerImpl extends LoaderManager {

    public final LifecycleOwner host;
    public final LoaderViewModel loaderViewModel;

    public LoaderManagerImpl(LifecycleOwner host, ViewModelStore store) {
        this.host = host;
        // The holder is obtained from the given store through ViewModelProvider with LoaderViewModel.FACTORY and is not
        // constructed directly.
        this.loaderViewModel = new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
    }

    /**
     * Prints nothing for an empty loader table; otherwise it prints a Loaders: heading under the
     * prefix, then the first entry's key.
     */
    public final void dump(String prefix, PrintWriter writer) {
        SparseArrayCompat loaders = this.loaderViewModel.loaders;
        if (loaders.size() > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            if (loaders.size() > 0) {
                loaders.valueAt(0);
                writer.print(prefix);
                writer.print("  #");
                // Runs gc() before mKeys[0] is read directly whenever mGarbage is set.
                if (loaders.mGarbage) {
                    loaders.gc();
                }
                writer.print(loaders.mKeys[0]);
                writer.print(": ");
                throw null;
            }
        }
    }

    /**
     * Example: an owner of class Main gives LoaderManager{a1 in Main{b2}}, where both hex parts
     * are identity hash codes, not content hashes.
     */
    @Override
    public final String toString() {
        // 128 only presizes the builder; longer text still grows it.
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner owner = this.host;
        // A null host prints as null in place of the owner's name and identity block.
        if (owner == null) {
            sb.append("null");
        } else {
            String simpleName = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is used with its
            // package cut at the last dot; for example pkg.Outer$1 becomes Outer$1, while a name
            // with no dot or a leading dot is kept whole.
            if (simpleName.length() <= 0) {
                simpleName = owner.getClass().getName();
                int indexOf = simpleName.lastIndexOf('.');
                if (indexOf > 0) {
                    simpleName = simpleName.substring(indexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(owner)));
        }
        sb.append("}}");
        return sb.toString();
    }
}
