/*
 * Comparator that puts MMMPullMessage objects in descending sentTimestamp order.
 */
package com.draderen.library.mmm;

import java.util.Comparator;

class MMMPullMessageComparator implements Comparator<MMMPullMessage> {
    final MMM mmm;

    MMMPullMessageComparator(MMM mmm) {
        this.mmm = mmm;
    }

    // Newest messages first
    @Override
    public int compare(MMMPullMessage lhs, MMMPullMessage rhs) {
        // For example, lhs at 100 and rhs at 200 gives 1, so lhs sorts after rhs; equal timestamps
        // give 0. Explicit comparisons avoid the overflow a subtraction could produce.
        return rhs.sentTimestamp > lhs.sentTimestamp ? 1 : (rhs.sentTimestamp < lhs.sentTimestamp ? -1 : 0);
    }
}
