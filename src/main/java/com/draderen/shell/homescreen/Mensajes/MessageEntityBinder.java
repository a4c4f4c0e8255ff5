/*
 * Copies a campaign's id, screen id, screen data, short message, reception timestamp and read flag
 * into a new Message.
 */
package com.draderen.shell.homescreen.Mensajes;

import com.draderen.library.mmm.MMMCampaign;

public class MessageEntityBinder {

    public static Message fromCampaign (MMMCampaign mmmCampaign) {
        Message message = null;
        try {
            message = new Message();
            message.setId(String.valueOf(mmmCampaign.campaignId));
            message.setScreenId(mmmCampaign.screenId);
            message.setScreenData(mmmCampaign.screenData);
            message.setShortMessage(mmmCampaign.shortMessage);
            message.setTimestamp(mmmCampaign.receptionTimestamp);
            message.setRead(mmmCampaign.isRead);
        } catch (Exception ex) {
            return null;
        }

        return message;
    }

}
