/*
 * Provides three shared no-argument functions, BATTERY, DATE and DIGITAL. Each one returns Unit
 * and does nothing else, so invoking any of them has no effect.
 */
package garranor.handlers;

public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitLambda BATTERY = new UnitLambda(0);
    public static final UnitLambda DATE = new UnitLambda(1);
    public static final UnitLambda DIGITAL = new UnitLambda(2);

    // The argument is not used.
    public UnitLambda(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
