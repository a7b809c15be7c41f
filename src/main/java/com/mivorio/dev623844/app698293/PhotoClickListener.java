/*
 * Callback through which a caller asks to open the photo at an index.
 */
package com.mivorio.dev623844.app698293;

public interface PhotoClickListener {
    void openPhoto(int index);
}
