// Stand-in for Glide's module interface (d.a) under its short name.
package com.bumptech.glide;

public class d {
    public interface a {
        void a(f_2 builder);
    }
}
