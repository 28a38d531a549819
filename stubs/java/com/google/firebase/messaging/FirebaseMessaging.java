/*
 * Stand-in for Firebase Cloud Messaging's topics (see com.google.firebase.FirebaseApp): a subscription is recorded
 * on the device, since no message server can be reached here; pushes are delivered by calling the app's
 * FirebaseMessagingService.onMessageReceived.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";

    public static FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        return new FirebaseMessaging();
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFS, 0);
            Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
            topics.add(topic);
            prefs.edit().putStringSet("topics", topics).apply();
        }
        return Tasks.forResult(null);
    }
}
