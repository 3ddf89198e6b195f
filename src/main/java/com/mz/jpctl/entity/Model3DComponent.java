/*
 * Wraps a car's Object3D and records its transformed centre at construction. reset translates the
 * model back to that point and restores a +z facing with +y up.
 */
package com.mz.jpctl.entity;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * The car's 3D model. reset puts it back where it stood when the component was made, facing
 * down the track.
 */
public class Model3DComponent extends Component {
    private final Object3D object3d;
    private final SimpleVector start;

    public Model3DComponent(Object3D object3d) {
        super(ComponentType.MODEL3D);
        this.object3d = object3d;
        // The start point is captured once here, so a model moved before this component is built
        // is reset to that moved spot.
        start = object3d.getTransformedCenter(SimpleVector.create());
    }

    public Object3D getObject3d() {
        return object3d;
    }

    /**
     * World position written into out.
     */
    public SimpleVector position(SimpleVector out) {
        return object3d.getTransformedCenter(out);
    }

    @Override
    public void reset() {
        SimpleVector p = position(SimpleVector.create());
        // Translating by start minus current moves the centre back: a model at z 500 with a start
        // z of 0 shifts by -500.
        object3d.translate(start.x - p.x, start.y - p.y, start.z - p.z);
        object3d.setOrientation(SimpleVector.create(0, 0, 1), SimpleVector.create(0, 1, 0));
    }
}
