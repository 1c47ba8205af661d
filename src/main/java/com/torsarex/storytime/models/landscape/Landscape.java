package com.torsarex.storytime.models.landscape;

import com.torsarex.storytime.interfaces.ProgressUpdating;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.DrawableResource;

/**
 * One page of the landscape: a background picture with theme tiles placed on it.
 */
public class Landscape implements ProgressUpdating {
    private DrawableResource image;
    private ThemeLayoutElement[] themes;

    public DrawableResource getImage() {
        return image;
    }

    public ThemeLayoutElement[] getThemes() {
        return themes;
    }

    @Override
    public void updateProgress(AppProgress appProgress) {
        // Passes the same progress to every theme tile on the page.
        for (ThemeLayoutElement themeLayoutElement : this.getThemes()) {
            themeLayoutElement.updateProgress(appProgress);
        }
    }
}
