/*
 * Part factory that yields a single StagePart and value supplier whose default value is -1; the
 * constructor argument is ignored.
 */
package app.ads;

import app.graphics.Transform;

public class ConfigurableStage implements PartFactory, ValueSupplier {
    public ConfigurableStage(int i) {}

    public void applyTransform(Transform transform, float f, float f2, float f3) {
        throw null;
    }

    @Override
    public Object getDefaultValue() {
        return -1;
    }

    @Override
    public Part[] createParts() {
        return new Part[]{new StagePart()};
    }
}
