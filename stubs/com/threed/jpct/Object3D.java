// Stands in for the 3D engine's object (the engine is not rebuilt here): it keeps the position,
// the forward and up axes, scale, visibility and shader, and draws nothing.
package com.threed.jpct;

public class Object3D {
    private final SimpleVector position = SimpleVector.a();
    private final SimpleVector forward = SimpleVector.create(0, 0, 1);
    private final SimpleVector up = SimpleVector.create(0, 1, 0);
    private boolean visible = true;
    private float scale = 1f;
    private Object shader;

    public Object3D() {
    }

    /** World position (center) written into out. */
    public SimpleVector h(SimpleVector out) {
        out.b(position);
        return out;
    }

    /** Forward (Z) axis written into out. */
    public SimpleVector e(SimpleVector out) {
        out.b(forward);
        return out;
    }

    /** Up (Y) axis written into out. */
    public SimpleVector d(SimpleVector out) {
        out.b(up);
        return out;
    }

    /** Heading: the direction the object faces, i.e. its forward axis. */
    public SimpleVector f(SimpleVector out) {
        return e(out);
    }

    /** Sets the orientation: forward along dir, up as close to upVec as it can be while square to dir. */
    public void a(SimpleVector dir, SimpleVector upVec) {
        SimpleVector zero = SimpleVector.a();
        forward.b(dir.g(zero));
        up.b(upVec.a(forward, SimpleVector.a()).g(zero));
    }

    public void a(Object shader) {
        this.shader = shader;
    }

    public void b(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Uniform scale. */
    public void e(float scale) {
        this.scale = scale;
    }

    public void translate(float dx, float dy, float dz) {
        position.x += dx;
        position.y += dy;
        position.z += dz;
    }
}
