/*
 * Makes the same deferred thumbnail-download-then-notify call as MMMDownloadThumbnailRunnable, but
 * the trigger source is supplied by the creator and stored rather than fixed at 0. All values are
 * captured once in the constructor and read only when run executes.
 */
package com.draderen.library.mmm;

class MMMDownloadThumbnailWithSourceRunnable implements Runnable {
    final MMM mmm;
    final String shortMessage;
    final int screenId;
    final String screenData;
    final String thumbnail;
    final boolean showBigPic;
    final int campaignId;
    final String campaignTitle;
    /**
     * Passed as the last argument of downloadThumbnailThenPostNotification.
     */
    final int triggerSource;

    MMMDownloadThumbnailWithSourceRunnable(MMM mmm, String shortMessage, int screenId, String screenData, String thumbnail, boolean showBigPic, int campaignId, String campaignTitle, int triggerSource) {
        this.mmm = mmm;
        this.shortMessage = shortMessage;
        this.screenId = screenId;
        this.screenData = screenData;
        this.thumbnail = thumbnail;
        this.showBigPic = showBigPic;
        this.campaignId = campaignId;
        this.campaignTitle = campaignTitle;
        this.triggerSource = triggerSource;
    }

    @Override
    public void run() {
        this.mmm.downloadThumbnailThenPostNotification(this.shortMessage, this.screenId, this.screenData, this.thumbnail, this.showBigPic, this.campaignId, this.campaignTitle, this.triggerSource);
    }
}
