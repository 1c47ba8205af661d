/*
 * Stand-in for the androidx percentlayout library, which cannot be had here (no registry serves
 * it). Holds the percent sizes PercentRelativeLayout applies to a child.
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    /**
     * Sizes as fractions of the parent (0.25 is a quarter); -1 leaves the child's own value.
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float leftMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
    }
}
