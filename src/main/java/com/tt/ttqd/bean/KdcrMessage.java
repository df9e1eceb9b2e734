/*
 * Holds one message of the message list. Every field except status is read-only. The caller can
 * change status after the message is read.
 */
package com.tt.ttqd.bean;

/**
 * One message of v2/customer/message/list. action_data is a JSON text;
 * status 0 unread, 1 read.
 */
public class KdcrMessage {

    private int id;
    private int type;
    private String action;
    /**
     * JSON text, not an object: a caller parses it, typically with the action, to find what to
     * open.
     */
    private String action_data;
    private String title;
    private String content;
    private String created_at;
    /**
     * An int defaulting to 0, so a message the reply leaves without status counts as unread.
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getAction_data() {
        return action_data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter here; it changes status in memory only, so nothing in this class reports the
     * change to the server.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
