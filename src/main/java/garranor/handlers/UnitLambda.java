package garranor.handlers;

/**
 * Zero-argument lambda that always returns the unit value; the three instances behave the same.
 */
public final class UnitLambda extends s7.i_2 implements r7.a_2 {
    public static final UnitLambda FIRST = new UnitLambda(0);
    public static final UnitLambda SECOND = new UnitLambda(1);
    public static final UnitLambda THIRD = new UnitLambda(2);

    // The argument is not used.
    public UnitLambda(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return i7.k_2.a;
    }
}
