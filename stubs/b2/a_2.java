// Stand-in for Glide's disk cache interface (get file for a key, put through a writer) that app.compat.CompatHelper implements.
package b2;

import java.io.File;

public interface a_2 {
    void b(w1.e_2 key, z1.k_2 writer);

    File d(w1.e_2 key);
}
