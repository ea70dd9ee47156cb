package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message: it carries the sender (k()), the data (j())
 * and a notification (l(), or null for a data-only message).
 */
public class b_2 {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public b_2(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String k() {
        return from;
    }

    public Map<String, String> j() {
        return data;
    }

    public Notification l() {
        return notification;
    }

    /** A notification's title, b(), and body, a(). */
    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return body;
        }

        public String b() {
            return title;
        }
    }
}
