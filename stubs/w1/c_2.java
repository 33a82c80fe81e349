// Stand-in for Glide's encoder interface (write data to a file, true when written) that app.compat.CompatHelper implements.
package w1;

import java.io.File;

public interface c_2<T> {
    boolean v(T data, File file, h_2 options);
}
