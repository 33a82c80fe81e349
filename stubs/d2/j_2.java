// Stand-in for Glide's file opener interface (data class, open a file, close the data) that app.compat.CompatHelper implements.
package d2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface j_2<T> {
    Class<T> a();

    T f(File file) throws FileNotFoundException;

    void g(T data) throws IOException;
}
