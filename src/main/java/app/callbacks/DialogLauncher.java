/*
 * Single-method callback receiving an ad's info, display options and metadata.
 */
package app.callbacks;

import app.data.AdDisplayOptions;
import app.data.AdInfo;
import app.data.AdMeta;

public interface DialogLauncher {
    void launch(AdInfo adInfo, AdDisplayOptions adDisplayOptions, AdMeta adMeta);
}
