// Stand-in of Blaze3D's RenderTarget: only its size; there is no GPU image (the stand-in is no renderer).
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public final int width, height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
