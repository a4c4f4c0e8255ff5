/*
 * Defers a thumbnail-download-then-notify call: the constructor captures the message, screen,
 * thumbnail and campaign values, and run passes them to MMM.downloadThumbnailThenPostNotification
 * in the same order.
 */
package com.draderen.library.mmm;

class MMMDownloadThumbnailRunnable implements Runnable {
    final MMM mmm;
    final String shortMessage;
    final int screenId;
    final String screenData;
    final String thumbnail;
    final boolean showBigPic;
    final int campaignId;
    final String campaignTitle;

    MMMDownloadThumbnailRunnable(MMM mmm, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, int campaignId, String campaignTitle) {
        this.mmm = mmm;
        this.shortMessage = shortMessage;
        this.screenId = screenId;
        this.screenData = screenData;
        this.thumbnail = thumbnail;
        this.showBigPic = showBigPic;
        this.campaignId = campaignId;
        this.campaignTitle = campaignTitle;
    }

    @Override
    public void run() {
        // The final argument is a fixed trigger source of 0;
        // MMMDownloadThumbnailWithSourceRunnable passes a caller-supplied value in that position
        // instead.
        this.mmm.downloadThumbnailThenPostNotification(this.shortMessage, this.screenId, this.screenData, this.thumbnail, this.showBigPic, this.campaignId, this.campaignTitle, 0);
    }
}
