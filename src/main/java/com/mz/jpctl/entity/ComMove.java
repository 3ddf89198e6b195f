/*
 * Moves the car's model forward each frame and eases its speed back toward cruise speed. It needs
 * a MODEL3D component on the same entity, and update throws without one.
 */
package com.mz.jpctl.entity;

/**
 * Drives the car down the track (+z). speed is what the car aims at: after a slow-down or a push it
 * returns to its cruise speed by ACCELERATION per second. velocity is the speed it moved at in the
 * last frame.
 */
public class ComMove extends Component {
    private static final float ACCELERATION = 20f;
    private final float cruiseSpeed;
    private float speed;
    private float velocity;

    public ComMove(float cruiseSpeed) {
        super(ComponentType.MOVE);
        this.cruiseSpeed = cruiseSpeed;
        speed = cruiseSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getVelocity() {
        return velocity;
    }

    @Override
    public void update(long elapsedMs) {
        // The move uses the speed from before this frame's easing, and velocity records that
        // speed.
        velocity = speed;
        ((Model3DComponent) getComponent(ComponentType.MODEL3D)).getObject3d()
                .translate(0, 0, velocity * elapsedMs / 1000f);
        // Example: speed 10, cruise 30, 100 ms. The model moves 1 unit, change is 2 and speed
        // becomes 12. Starting from 31, speed would drop to 30, not 29.
        float change = ACCELERATION * elapsedMs / 1000f;
        speed = speed < cruiseSpeed ? Math.min(cruiseSpeed, speed + change) : Math.max(cruiseSpeed, speed - change);
    }

    @Override
    public void reset() {
        speed = cruiseSpeed;
        // velocity reads 0 until the next update, even though speed is already back at cruise.
        velocity = 0;
    }
}
