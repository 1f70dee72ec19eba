/*
 * Transform for a text item: it limits zoom to 0.2 through 1.0 through the overridden hooks,
 * raises the drag threshold to 0.8, and adds a text string with its ScaleInfo.
 */
package com.sydetor.pixel.photomixer.JavaClass.transform;

public class TextTransform extends ImageTransform{

    private String text;
    private ScaleInfo scaleInfo;
    /**
     * This runs from the base constructor, so text and scaleInfo get their first values here and
     * not from field initializers. Each reset replaces scaleInfo with a new empty instance.
     */
    @Override
    protected void reset() {
        super.reset();
        text = "";
        scaleInfo = new ScaleInfo();
    }
    @Override
    protected float maxZoom() {
        return 1.0f;
    }

    @Override
    protected float minZoom() {
        return 0.2f;
    }

    @Override
    public float getDragThreshold() {
        return 0.8f;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ScaleInfo getScaleInfo() {
        return scaleInfo;
    }

    public void setScaleInfo(ScaleInfo scaleInfo1) {
        scaleInfo = scaleInfo1;
    }

}
