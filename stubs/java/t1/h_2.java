// Stands in for Firebase's listener told when an activated value is read.
package t1;

import u1.f_2;

public interface h_2 {
    void a(String key, f_2 container);
}
