package playupdate;

import android.app.Activity;

import appupdate.AppUpdateManager;

/** The API 31+ form: the platform's own start screen shows first, then the same view holds. */
public class PlayAppUpdateManager extends AppUpdateManager {
    public PlayAppUpdateManager(Activity activity) {
        super(activity);
    }
}
