/*
 * Holds one inbox message: its reception time, target screen id and data, short text, read flag
 * and campaign id. It sorts newest first through compareTo. MessageEntityBinder builds instances
 * and AdapterMessages displays them.
 */
package com.draderen.shell.homescreen.Mensajes;

import java.io.Serializable;

public class Message implements Serializable, Comparable {
    protected long timestamp;
    protected int screenId;
    protected String shortMessage;
    protected String screenData;
    protected boolean read;

    /**
     * The campaign id is stored as text and accessed through getId and setId.
     */
    protected String campaignId;

    public String getId() {
        return this.campaignId;
    }

    public void setId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setRead(boolean isRead) {
        this.read = isRead;
    }

    public int getScreenId() {
        return screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public String getScreenData() {
        return screenData;
    }

    public void setScreenData(String screenData) {
        this.screenData = screenData;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public void setShortMessage(String shortMessage) {
        this.shortMessage = shortMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Orders by descending timestamp so that a sort puts the newest message first. If this message
     * is at 100 and the other is at 200, it returns 1 and places this one after. The argument must
     * be a Message, or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        if (this.timestamp < ((Message)another).timestamp) {
            return 1;
        } else if (this.timestamp > ((Message)another).timestamp) {
            return -1;
        }
        return 0;
    }
}
