/*
 * Keeps entities in insertion order, draws them first to last, and hit-tests from the end, so the
 * entity painted on top is the one picked. Every selection change passes through select. Touch
 * handling keeps the last pointer position, angle and finger distance between events and applies
 * only the change since the previous event.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sydetor.pixel.photomixer.JavaClass.entity.ToolState;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of entities (the text tool's EditSessions). A touch selects the topmost entity under the
 * finger, or nothing on an empty spot; a tap (no drag) on the already selected one reports
 * onSelected. One finger drags the selection, two fingers turn and zoom it.
 */
public class MotionView extends FrameLayout {
    private final List<ToolState> entities = new ArrayList<>();
    private ToolState selectedEntity;
    private MotionViewCallback motionViewCallback;
    private float lastX;
    private float lastY;
    private float lastAngle;
    private float lastDistance;
    /**
     * The sum of x and y travel, in pixels, that a single finger may move before a drag starts;
     * until then the gesture still counts as a tap.
     */
    private static final float TAP_SLOP = 8f;
    /**
     * True when the down landed on the entity already selected; only then can the up report
     * onSelected.
     */
    private boolean tappedSelected;
    private boolean moved;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this turns drawing back on so the entities are
        // painted.
        setWillNotDraw(false);
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        motionViewCallback = callback;
    }

    public void addEntity(ToolState entity) {
        entities.add(entity);
        select(entity);
    }

    public ToolState getSelectedEntity() {
        return selectedEntity;
    }

    public int getentitySize() {
        return entities.size();
    }

    public void deleteSelected() {
        if (selectedEntity != null) {
            entities.remove(selectedEntity);
            select(null);
        }
    }

    public void unselectEntity() {
        select(null);
    }

    public void removeAllEntities() {
        entities.clear();
        select(null);
    }

    private void select(ToolState entity) {
        if (selectedEntity != null) selectedEntity.setSelected(false);
        selectedEntity = entity;
        if (entity != null) entity.setSelected(true);
        // Fires on every call, even when the selection does not change, for example select(null)
        // with nothing selected.
        if (motionViewCallback != null) motionViewCallback.onStateChanged(entity);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ToolState entity : entities) {
            entity.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                ToolState hit = null;
                for (int i = entities.size() - 1; i >= 0 && hit == null; i--) {
                    if (entities.get(i).contains(lastX, lastY)) hit = entities.get(i);
                }
                // Touching the current selection leaves it as is, so no onStateChanged fires; any
                // other down, including one on empty space, selects the entity hit or clears the
                // selection.
                tappedSelected = hit != null && hit == selectedEntity;
                moved = false;
                if (!tappedSelected) select(hit);
                return true;
            case MotionEvent.ACTION_UP:
                if (tappedSelected && !moved && motionViewCallback != null) {
                    motionViewCallback.onSelected(selectedEntity);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastAngle = angle(event);
                    lastDistance = distance(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the position of the finger that stays is taken,
                // so the next one-finger move continues from it instead of jumping by the gap
                // between the fingers.
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(kept);
                lastY = event.getY(kept);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selectedEntity == null) return true;
                if (event.getPointerCount() >= 2) {
                    moved = true;
                    float a = angle(event);
                    float d = distance(event);
                    selectedEntity.rotateBy(a - lastAngle);
                    // Zoom is the relative change in finger distance: 100 px growing to 110 px
                    // gives zoomBy(0.1). The check avoids dividing by zero when the two fingers
                    // start at the same point.
                    if (lastDistance > 0) selectedEntity.zoomBy((d - lastDistance) / lastDistance);
                    lastAngle = a;
                    lastDistance = d;
                } else {
                    // lastX and lastY stay at the down point here, so the slop is measured from
                    // where the finger landed. Worked: 3 px in x plus 4 px in y is 7, below 8, so
                    // the move is ignored; once moved is set, every move drags.
                    if (Math.abs(event.getX() - lastX) + Math.abs(event.getY() - lastY) < TAP_SLOP && !moved) return true;
                    moved = true;
                    selectedEntity.moveBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float angle(MotionEvent e) {
        // Angle in degrees of the line from finger 0 to finger 1; rotateBy receives the difference
        // between two such angles.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(1) - e.getX(0);
        float dy = e.getY(1) - e.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
