/*
 * Maps two axis readings to 0, 90, 180 or 270 degrees, using whichever axis has the larger
 * magnitude.
 */
package com.cjt2325.cameralibrary.util;

public class OrientationHelper {

    public static int calculateRotation(float orientationX, float orientationY) {

        int rotation = 0;

        // Example: x=5, y=2 gives 270. x=-3, y=1 gives 0, because x wins but stays within ±4.
        if (Math.abs(orientationX) > Math.abs(orientationY)) {
            if (orientationX > 4) {
                rotation = 270;
            } else if (orientationX < -4) {
                rotation = 90;
            }
        } else {
            if (orientationY > 7) {
                rotation = 0;
            } else if (orientationY < -7) {
                rotation = 180;
            }
        }

        return rotation;
    }
}
