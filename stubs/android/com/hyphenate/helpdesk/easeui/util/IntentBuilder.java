/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the Intent that opens a chat screen: the target class, with the service number, title
 * and nickname setting given here as extras (names in {@link Config}). Extras not set are left out.
 */
public class IntentBuilder {

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private String titleName;
    private Boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        if (serviceIMNumber != null) {
            intent.putExtra(Config.EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        }
        if (titleName != null) {
            intent.putExtra(Config.EXTRA_TITLE_NAME, titleName);
        }
        if (showUserNick != null) {
            intent.putExtra(Config.EXTRA_SHOW_NICK, showUserNick.booleanValue());
        }
        return intent;
    }
}
