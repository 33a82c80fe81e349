// Stand-in for Glide's multi-model loader factory (loader for a model class and a data class) that app.compat.CompatHelper asks.
package d2;

public interface z_2 {
    t_2 a(Class modelClass, Class dataClass);
}
