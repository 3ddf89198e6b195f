/*
 * MODEL3D component that adds nothing to Model3DComponent apart from its class name.
 */
package com.mz.jpctl.entity;

import com.threed.jpct.Object3D;

/**
 * The MODEL3D component the car factory attaches.
 */
public class ComModel3D extends Model3DComponent {
    public ComModel3D(Object3D object3d) {
        super(object3d);
    }
}
