/*
 * Switches a level's pair of name-table views between highlighted and normal backgrounds. The
 * constructor stores only ids. findViews resolves them against the activity and must run before
 * setHighlighted, which uses the resolved views directly. The left view uses the two backgrounds
 * given to the constructor, while the right view always uses the same two fixed drawables.
 */
package com.mz.racing.view2d.level;

import android.view.View;

import com.mz.racing.activity.MainActivity;
import com.mz.racing.main.GameInterface;
import com.mz.res.R;

class NameTableHolder {
   protected int highlightResId;
   protected int levelId;
   protected View leftView;
   protected int leftViewId;
   protected int normalResId;
   protected View rightView;
   protected int rightViewId;

   public NameTableHolder(int levelId, int leftViewId, int rightViewId, int highlightResId, int normalResId) {
      this.levelId = levelId;
      this.leftViewId = leftViewId;
      this.rightViewId = rightViewId;
      this.highlightResId = highlightResId;
      this.normalResId = normalResId;
   }

   public void findViews() {
      MainActivity activity = GameInterface.getInstance().getActivity();
      // The lookup goes through the activity's current content, so the views must already be
      // attached there, or the fields come back null.
      this.leftView = activity.findViewById(this.leftViewId);
      this.rightView = activity.findViewById(this.rightViewId);
   }

   public void setHighlighted(boolean highlighted) {
      if(highlighted) {
         this.leftView.setBackgroundResource(this.highlightResId);
         this.rightView.setBackgroundResource(R.drawable.map_nametable_hl);
      } else {
         this.leftView.setBackgroundResource(this.normalResId);
         this.rightView.setBackgroundResource(R.drawable.map_nametable);
      }

   }
}
