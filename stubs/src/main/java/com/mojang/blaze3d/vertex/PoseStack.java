// Stand-in of Blaze3D's PoseStack: a stack of JOML position and normal matrices, only what morefood_burger calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> pile = new ArrayDeque<>();

    public PoseStack() {
        pile.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85836_() {
        Pose p = pile.getLast();
        pile.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void m_85849_() {
        pile.removeLast();
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        pile.getLast().pose.translate(x, y, z);
    }

    public void m_252781_(Quaternionf q) {
        pile.getLast().pose.rotate(q);
        pile.getLast().normal.rotate(q);
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = pile.getLast();
        p.pose.scale(x, y, z);
        // The normals take the inverse scale, brought back to unit volume (the sign kept), as the game does.
        if (x == y && y == z) {
            if (x < 0) p.normal.scale(-1);
        } else {
            // Uses the exact cube root here. The game uses a fast approximation of the inverse
            // cube root, so the normals can differ slightly in the last bits.
            float k = (float) Math.cbrt(x * y * z);
            p.normal.scale(k / x, k / y, k / z);
        }
    }

    public Pose m_85850_() {
        return pile.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
