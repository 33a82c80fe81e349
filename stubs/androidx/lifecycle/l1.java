// Stand-in for androidx.lifecycle.ViewModelProvider.NewInstanceFactory with its shared instance as the public field a (private in the served lifecycle 2.3.1), used by app.compat.CompatHelper.
package androidx.lifecycle;

public class l1 extends ViewModelProvider.NewInstanceFactory {

    public static l1 a;
}
