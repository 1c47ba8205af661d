/*
 * Holds layout values stored as percentages, and every getter returns them as fractions.
 */
package com.torsarex.storytime.models.common;

public class PercentLayoutDimensions {
    private float topMargin;
    private float bottomMargin;
    private float leftMargin;
    private float width;

    public float getTopMargin() {
        // For example, a stored 25 is returned as 0.25.
        return topMargin / 100;
    }

    public float getBottomMargin() {
        return bottomMargin / 100;
    }

    public float getLeftMargin() {
        return leftMargin / 100;
    }

    public float getWidth() {
        return width / 100;
    }
}
