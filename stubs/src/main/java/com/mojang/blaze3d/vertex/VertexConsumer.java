// Stand-in of Blaze3D's VertexConsumer: no GPU buffer, it keeps every vertex drawn so it can be read.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class VertexConsumer {
    /** One vertex as drawn: position after the pose, ARGB colour, texture, overlay, light, normal. */
    public record Sommet(float x, float y, float z, int couleur, float u, float v, int recouvrement,
                         int lumiere, float nx, float ny, float nz) {
    }

    public final List<Sommet> sommets = new ArrayList<>();
    private float x, y, z, u, v, nx, ny, nz;
    private int couleur = -1, recouvrement, lumiere;

    public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
        Vector4f p = m.transform(new Vector4f(x, y, z, 1));
        this.x = p.x;
        this.y = p.y;
        this.z = p.z;
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        couleur = a << 24 | r << 16 | g << 8 | b;
        return this;
    }

    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }

    public VertexConsumer m_193479_(int argb) {
        couleur = argb;
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public VertexConsumer m_86008_(int recouvrement) {
        this.recouvrement = recouvrement;
        return this;
    }

    public VertexConsumer m_85969_(int lumiere) {
        this.lumiere = lumiere;
        return this;
    }

    public VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
        Vector3f n = m.transform(new Vector3f(x, y, z));
        nx = n.x;
        ny = n.y;
        nz = n.z;
        return this;
    }

    /**
     * Unlike Minecraft's consumers, which write each vertex into a buffer, this stub appends it to
     * sommets and then resets the colour to -1, while position, texture, overlay, light and normal
     * carry over to the next vertex.
     */
    public void m_5752_() {
        sommets.add(new Sommet(x, y, z, couleur, u, v, recouvrement, lumiere, nx, ny, nz));
        couleur = -1;
    }
}
