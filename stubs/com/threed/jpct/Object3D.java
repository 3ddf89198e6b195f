// Stands in for the 3D engine's object (the engine is not rebuilt here): it keeps the position,
// the forward and up axes, scale, visibility and shader, and draws nothing.
package com.threed.jpct;

public class Object3D {
    private final SimpleVector position = SimpleVector.create();
    private final SimpleVector forward = SimpleVector.create(0, 0, 1);
    private final SimpleVector up = SimpleVector.create(0, 1, 0);
    private boolean visible = true;
    private float scale = 1f;
    private Object shader;

    public Object3D() {
    }

    /** World position (center) written into out. */
    public SimpleVector getTransformedCenter(SimpleVector out) {
        out.set(position);
        return out;
    }

    /** Forward (Z) axis written into out. */
    public SimpleVector getZAxis(SimpleVector out) {
        out.set(forward);
        return out;
    }

    /** Up (Y) axis written into out. */
    public SimpleVector getYAxis(SimpleVector out) {
        out.set(up);
        return out;
    }

    /** Heading: the direction the object faces, i.e. its forward axis. */
    public SimpleVector getHeading(SimpleVector out) {
        return getZAxis(out);
    }

    /** Sets the orientation: forward along dir, up as close to upVec as it can be while square to dir. */
    public void setOrientation(SimpleVector dir, SimpleVector upVec) {
        SimpleVector zero = SimpleVector.create();
        forward.set(dir.directionFrom(zero));
        up.set(upVec.perpendicularTo(forward, SimpleVector.create()).directionFrom(zero));
    }

    public void setShader(Object shader) {
        this.shader = shader;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Uniform scale. */
    public void setScale(float scale) {
        // The scale is kept but nothing here reads it, so it never changes the position or the
        // axes; in jPCT the scale is part of the object's world transformation.
        this.scale = scale;
    }

    public void translate(float dx, float dy, float dz) {
        position.x += dx;
        position.y += dy;
        position.z += dz;
    }
}
