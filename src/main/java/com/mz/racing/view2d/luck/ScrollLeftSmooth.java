/*
 * Scrolls the luck page's scroll view one full width left with animation. For example, scrollX 960
 * with width 480 glides to 480.
 */
package com.mz.racing.view2d.luck;

class ScrollLeftSmooth implements Runnable {
   final LuckPage storePage;

   ScrollLeftSmooth(LuckPage page) {
      this.storePage = page;
   }

   @Override
   public void run() {
      int scrollX = this.storePage.scrollView.getScrollX();
      int width = this.storePage.scrollView.getWidth();
      this.storePage.scrollView.smoothScrollTo(scrollX - width, 0);
   }
}
