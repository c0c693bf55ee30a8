/* Stand-in for the unserved permissions library (com.wls.permissions.tool): only the members this app calls. */
package com.wls.permissions.tool;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the activity for runtime permissions. Permissions already held are reported at once;
 * the others are asked for through a view-less fragment added to the activity, and when the user
 * has answered, the granted ones are reported to onSuccess and the refused ones to onFail (each
 * only when its list is not empty).
 */
public class PermissionTool {

    public interface CallBack {
        void onSuccess(int requestCode, List grantPermissions);

        void onFail(int requestCode, List deniedPermissions);
    }

    private static final String FRAGMENT_TAG = "com.wls.permissions.tool.request";
    private static PermissionTool instance;

    private Activity activity;
    private CallBack callBack;
    private int requestCode;
    private String[] permissions = new String[0];

    public static PermissionTool getInstance() {
        if (instance == null) {
            instance = new PermissionTool();
        }
        return instance;
    }

    public PermissionTool with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionTool callBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public PermissionTool requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionTool requestpermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void start() {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            report(callBack, requestCode, granted, new ArrayList<String>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        fragment.code = requestCode;
        fragment.granted = granted;
        fragment.asked = missing.toArray(new String[missing.size()]);
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static void report(CallBack callBack, int requestCode, List<String> granted, List<String> denied) {
        if (callBack == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callBack.onSuccess(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callBack.onFail(requestCode, denied);
        }
    }

    /** Asks for the permissions when it is added and removes itself once answered. */
    public static class RequestFragment extends Fragment {
        CallBack callBack;
        int code;
        ArrayList<String> granted = new ArrayList<>();
        String[] asked = new String[0];

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(asked, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            // An interrupted request comes back with empty arrays: everything asked counts as refused.
            for (int i = 0; i < asked.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(callBack, requestCode, granted, denied);
        }
    }
}
