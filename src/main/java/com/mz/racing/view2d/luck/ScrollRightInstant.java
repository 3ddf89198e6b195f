/*
 * Jumps the luck page's scroll view one full width to the right with no animation. For example,
 * scrollX 480 with width 480 lands at 960.
 */
package com.mz.racing.view2d.luck;

class ScrollRightInstant implements Runnable {
   final LuckPage storePage;

   ScrollRightInstant(LuckPage page) {
      this.storePage = page;
   }

   @Override
   public void run() {
      int scrollX = this.storePage.scrollView.getScrollX();
      int width = this.storePage.scrollView.getWidth();
      this.storePage.scrollView.scrollTo(width + scrollX, 0);
   }
}
