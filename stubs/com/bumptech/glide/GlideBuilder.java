// Stand-in for Glide 4's GlideBuilder (modules receive it; no option changes the stand-in engine).
package com.bumptech.glide;

public final class GlideBuilder {
}
