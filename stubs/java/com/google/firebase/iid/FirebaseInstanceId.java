/*
 * Stand-in for Firebase's instance ids (see com.google.firebase.FirebaseApp): the messaging token is made on the
 * device, once per install, and kept in the app's preferences, so login and logout send the same token each time.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.firebase.iid";

    public static FirebaseInstanceId getInstance() {
        FirebaseApp.getInstance();
        return new FirebaseInstanceId();
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(getId(), getToken()));
    }

    public String getId() {
        return stored("id", UUID.randomUUID().toString());
    }

    public String getToken() {
        return stored("token", getId() + ":" + UUID.randomUUID().toString().replace("-", ""));
    }

    private static synchronized String stored(String key, String fresh) {
        SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFS, 0);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = fresh;
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
