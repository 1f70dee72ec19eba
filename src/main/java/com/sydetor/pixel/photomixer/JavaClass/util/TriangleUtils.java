/*
 * Tests whether a point lies in a triangle from the sign of a 2D cross product taken against each
 * edge.
 */
package com.sydetor.pixel.photomixer.JavaClass.util;

import android.graphics.PointF;
import android.support.annotation.NonNull;

public class TriangleUtils {

    public static boolean isInTriangle(@NonNull PointF point,
                                       @NonNull PointF t0, @NonNull PointF t1, @NonNull PointF t2) {

        // the point is inside when it lies on the same side of all three edges
        final boolean b1 = sideOfLine(point, t0, t1) < 0.0f;
        final boolean b2 = sideOfLine(point, t1, t2) < 0.0f;
        final boolean b3 = sideOfLine(point, t2, t0) < 0.0f;

        // Only equality of the flags matters, so either winding works, and a zero result counts as
        // not negative. For (0,0),(1,0),(0,1), the point (0.25,0.25) gives 0.25, 0.5 and 0.25, all
        // false, so it is inside. The point (2,2) gives 2 and then -3, so it is outside.
        return (b1 == b2) && (b2 == b3);
    }

    private static float sideOfLine(@NonNull PointF p1,
                                    @NonNull PointF p2, @NonNull PointF p3) {
        return crossProduct(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
    }

    /**
     * This is the z part of (p1 - p3) x (p2 - p3); its sign tells which side of the line through
     * p2 and p3 the point p1 lies on.
     */
    private static float crossProduct(float x1, float y1,
                                      float x2, float y2, float x3, float y3) {
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }

}
