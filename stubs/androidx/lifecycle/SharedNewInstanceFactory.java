// Stand-in for androidx.lifecycle.ViewModelProvider.NewInstanceFactory with its shared instance as the public field sInstance (private in the served lifecycle 2.3.1), used by app.compat.CompatHelper.
package androidx.lifecycle;

public class SharedNewInstanceFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Stays null until set. The library's getInstance() creates it on first use.
     */
    public static SharedNewInstanceFactory sInstance;
}
