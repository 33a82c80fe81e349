// Stand-in for the Glide pooled item that app.compat.CompatHelper creates.
package z1;

public final class d0_2 {
}
