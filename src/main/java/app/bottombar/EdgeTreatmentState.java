/*
 * ShapeTreatment subclass, built by passing 0 to the superclass, carrying four public float
 * measurements.
 */
package app.bottombar;

import shape.ShapeTreatment;

public class EdgeTreatmentState extends ShapeTreatment implements Cloneable
{
    public float leftEdge;
    public float rightEdge;
    public float fabMargin;
    public float cutoffRadius;

    protected EdgeTreatmentState()
    {
        super(0);
    }
}
