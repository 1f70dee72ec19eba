/*
 * Mutable holder of an order, a label and a scale value; scale starts at 0 and changes by additive
 * steps.
 */
package com.sydetor.pixel.photomixer.JavaClass.transform;

public class ScaleInfo  {
   private int order;
    private String label;
    private float scale;

    public void increaseScale(float factor) {
        scale+=factor;
    }

    /**
     * The step is skipped if it would leave scale below 0.01: 0.05 minus 0.1 leaves scale at 0.05.
     * increaseScale has no upper limit.
     */
    public void decreaseScale(float factor) {
        if((scale-factor)>=0.01f)
        scale-=factor;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
