package com.draderen.library.mmm;

/**
 * Callbacks for pull message updates, each tagged with the screen id of the request.
 */
public interface MMMPullMessagesListener {

  /**
   * All pull messages for a given screen have been successfully updated from MMM server
   */
  public abstract void mmmUpdatePullMessagesSuccess(int screenId);

  /**
   * MMM has failed during getting pull messages
   */
  public abstract void mmmUpdatePullMessagesError(int screenId, int error);
}
