/*
 * Callback that is handed an AppProgress object through updateProgress.
 */
package com.torsarex.storytime.interfaces;

import com.torsarex.storytime.models.common.AppProgress;

public interface ProgressUpdating {
    void updateProgress(AppProgress appProgress);
}
