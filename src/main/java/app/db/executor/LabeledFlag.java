/*
 * Pairs a label with a boolean. The argument order of the constructor sets kind, and only kind 1
 * has its own text form.
 */
package app.db.executor;

public final class LabeledFlag {

    public final int kind;
    public final String label;
    public final boolean flag;

    public LabeledFlag(String label, boolean flag) {
        this.kind = 1;
        this.label = label;
        this.flag = flag;
    }

    public LabeledFlag(boolean flag, String label) {
        this.kind = 0;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                Object object = this.label;
                // Example: label "id" with flag true gives "{id}true". The extra 7 covers the two
                // braces plus "false".
                int n = 7 + String.valueOf(object).length();
                return new StringBuilder(n).append("{").append((String)object).append("}").append(this.flag).toString();
        }
        return super.toString();
    }
}
