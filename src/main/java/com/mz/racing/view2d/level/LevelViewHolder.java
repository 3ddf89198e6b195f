/*
 * Caches the child views of one level cell so later code can change them without looking them up
 * again. bindViews fills every field and must run before setStars or any other use of the fields.
 * setStars then shows the full-star image in the first starCount of the three star slots and
 * clears the rest.
 */
package com.mz.racing.view2d.level;

import android.view.View;
import android.widget.ImageView;

import com.mz.gui.customview.RelativeLayout2;
import com.mz.res.R;

class LevelViewHolder {
   public View background;
   public View doubleBadge;
   public View indexHigh;
   public View indexLow;
   public View newBadge;
   public View newGlow;
   public View selectedFrame;
   public View selectedRuler;
   public RelativeLayout2 root;
   public ImageView[] starViews;

   public LevelViewHolder() {
   }

   public void bindViews(RelativeLayout2 layout) {
      this.root = layout;
      this.root.setDirtyControl(true);
      this.root.setDirty(true);
      this.background = this.root.findViewById(R.id.level_bg);
      this.selectedFrame = this.root.findViewById(R.id.level_selected);
      this.selectedRuler = this.root.findViewById(R.id.level_selected_ruler);
      this.doubleBadge = this.root.findViewById(R.id.level_double);
      this.indexHigh = this.root.findViewById(R.id.level_index_h);
      this.indexLow = this.root.findViewById(R.id.level_index_l);
      this.newBadge = this.root.findViewById(R.id.level_new);
      this.newGlow = this.root.findViewById(R.id.level_new_light);
      // There are exactly three star slots, and setStars loops to the same fixed count of 3, so
      // the two must change together.
      this.starViews = new ImageView[3];
      this.starViews[0] = (ImageView)this.root.findViewById(R.id.level_star_0);
      this.starViews[1] = (ImageView)this.root.findViewById(R.id.level_star_1);
      this.starViews[2] = (ImageView)this.root.findViewById(R.id.level_star_2);
   }

   public void setStars(int starCount) {
      // Example: starCount 2 fills slots 0 and 1 and clears slot 2. A count of 0 or less clears
      // all three, and any count above 3 fills all three. A slot whose id is missing from the
      // layout is null and is skipped.
      for(int index = 0; index < 3; ++index) {
         if(this.starViews[index] != null) {
            if(index < starCount) {
               this.starViews[index].setImageResource(R.drawable.dest_star_full);
            } else {
               // Resource id 0 leaves the slot with no image.
               this.starViews[index].setImageResource(0);
            }
         }
      }

   }
}
