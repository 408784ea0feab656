// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig), not served by Maven Central: holds the settings
// the app makes at start (custom fragments on, dp/sp adaptation off, no subunits). With dp and sp adaptation off
// there is nothing to adapt, so the screens keep the display's own density. Written from the app's callers.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
