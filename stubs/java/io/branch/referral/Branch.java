// Stand-in for the Branch deep-link SDK (not served here). Without the Branch service a session's
// referring parameters are those of the link that opened the activity: the query parameters of its
// intent's data URI (an app opened by a plain launch has none).
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {
    private static Branch instance;

    private JSONObject latestReferringParams = new JSONObject();

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    public boolean initSession(BranchReferralInitListener callback, Activity activity) {
        JSONObject params = new JSONObject();
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data != null && data.isHierarchical()) {
            try {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException e) {
                callback.onInitFinished(null, new BranchError(e.getMessage(), -113));
                return false;
            }
        }
        latestReferringParams = params;
        callback.onInitFinished(params, null);
        return true;
    }

    public boolean reInitSession(Activity activity, BranchReferralInitListener callback) {
        return initSession(callback, activity);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
