// Stand-in for Glide's model loader type (turns a model into data) that app.compat.CompatHelper builds.
package d2;

public interface t_2<M, D> {
}
