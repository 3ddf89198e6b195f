/*
 * Jumps the luck page's scroll view one full width to the left with no animation. For example,
 * scrollX 960 with width 480 lands at 480.
 */
package com.mz.racing.view2d.luck;

class ScrollLeftInstant implements Runnable {
   final LuckPage storePage;

   ScrollLeftInstant(LuckPage page) {
      this.storePage = page;
   }

   @Override
   public void run() {
      int scrollX = this.storePage.scrollView.getScrollX();
      int width = this.storePage.scrollView.getWidth();
      this.storePage.scrollView.scrollTo(scrollX - width, 0);
   }
}
