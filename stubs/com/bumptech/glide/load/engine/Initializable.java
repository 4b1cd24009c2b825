// Stand-in for Glide 4's Initializable.
package com.bumptech.glide.load.engine;

public interface Initializable {
    void initialize();
}
