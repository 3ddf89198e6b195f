/*
 * Scrolls the luck page's scroll view one full width right with animation. For example, scrollX
 * 480 with width 480 glides to 960.
 */
package com.mz.racing.view2d.luck;

class ScrollRightSmooth implements Runnable {
   final LuckPage storePage;

   ScrollRightSmooth(LuckPage page) {
      this.storePage = page;
   }

   @Override
   public void run() {
      int scrollX = this.storePage.scrollView.getScrollX();
      int width = this.storePage.scrollView.getWidth();
      this.storePage.scrollView.smoothScrollTo(width + scrollX, 0);
   }
}
