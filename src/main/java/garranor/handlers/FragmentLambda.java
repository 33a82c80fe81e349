package garranor.handlers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * The app's Function0 lambdas, one kind per caller: 1 DialogSyncImageFragment's image list from
 * its arguments; 2 and 7 the activity's SettingsViewModel (AnalogFragment, MarkerFragment); 8 the
 * activity's default ViewModelProvider.Factory (PreviewFragment).
 */
public final class FragmentLambda<T> implements Function0<T> {
    public final Object owner;
    public final int kind;

    public FragmentLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final T invoke() {
        // The casts are unchecked, so the caller's T must match the kind's result type. An unknown
        // kind returns null.
        switch (this.kind) {
            case 1:
                // kind 1: DialogSyncImageFragment, the image paths from its arguments (null without)
                android.os.Bundle args = ((Fragment) this.owner).getArguments();
                return args == null ? null : (T) args.getStringArrayList(com.dallaren.facegallerypro.ui.common.DialogSyncImageFragment.ARG_IMAGES);
            case 2:
            // Both kinds resolve the same activity-scoped instance, so AnalogFragment and
            // MarkerFragment share one SettingsViewModel.
            case 7:
                return (T) new ViewModelProvider(((Fragment) this.owner).requireActivity()).get(SettingsViewModel.class);
            case 8:
                return (T) ((Fragment) this.owner).requireActivity().getDefaultViewModelProviderFactory();
            default:
                return null;
        }
    }
}
