// Stand-in for the Facebook app-requests manager: there are no requests to fetch.
package in.veltafen.facebook;

import org.json.JSONException;

public class FBAppRequestManager {

    private static final FBAppRequestManager instance = new FBAppRequestManager();

    public static FBAppRequestManager getInstance() {
        return instance;
    }

    public void initialize() throws JSONException {
        // no requests to fetch, so nothing to parse
    }
}
