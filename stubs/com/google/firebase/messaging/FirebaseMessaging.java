/*
 * Stand-in for Firebase Cloud Messaging, which Maven Central does not serve with its dependencies
 * and which needs Google's servers. It only records the topics that the app subscribes to.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Firebase, which returns a Task and contacts its servers, this only records the topic.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
