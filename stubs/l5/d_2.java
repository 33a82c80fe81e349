// Stand-in for the file opener of the given kind that app.compat.CompatHelper's kind 22 loader holds.
package l5;

public final class d_2 {
    public final int kind;
    public final Object owner;

    public d_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
