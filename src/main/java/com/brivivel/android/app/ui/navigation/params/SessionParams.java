/*
 * Serializable navigation params carrying a whole Session. create accepts null, but sessionId then
 * throws.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Session;

import java.io.Serializable;

public class SessionParams implements Serializable {

    private final Session session;

    private SessionParams(Session session) {
        this.session = session;
    }

    public static SessionParams create(Session session) {
        return new SessionParams(session);
    }

    public Session session() {
        return session;
    }

    /**
     * Reads the id straight from the wrapped session rather than from a separate copy.
     */
    public String sessionId() {
        return session.id;
    }
}
