/*
 * Handles taps in a TwinStickerFragment's list. Each tap resets the apply, compare, reset and save
 * controls and clears any sticker panel. Position 0 acts as back and pops the panel off the
 * activity's fragmentStack; any other position opens the sticker panel for stickerIds[position -
 * 1].
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.R;

class ToolSwitchListener implements OnItemClickListener {
    final TwinStickerFragment panel;

    ToolSwitchListener(TwinStickerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(View v, int position) {
        panel.activity.applyRipple.setVisibility(View.VISIBLE);
        panel.activity.compareButton.setVisibility(View.INVISIBLE);
        panel.activity.resetRipple.setVisibility(View.INVISIBLE);
        panel.activity.saveRipple.setVisibility(View.INVISIBLE);
        panel.activity.clearStickerPanel();//remove sticker if added
        System.gc();

        switch (position) {
            case 0:
                panel.activity.applyRipple.setVisibility(View.INVISIBLE);
                if (panel.activity.featureView.getTag().toString().equals("effect")) {
                    panel.activity.resetRipple.setVisibility(View.VISIBLE);//enable save apply and cancel button when preview modified
                    panel.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                panel.activity.compareButton.setVisibility(View.INVISIBLE);
                // With stack [A, panel], size 2 finds panel at index 1, restores A from index 0
                // and removes index 1.
                int fragmentStackSize = panel.activity.fragmentStack.size();
                // A back tap already handled for this fragment leaves it off the top; ignore repeats.
                if (panel.activity.fragmentStack.get(fragmentStackSize - 1) != panel) {
                    break;
                }
                Fragment recentFragment = panel.activity.fragmentStack.get(fragmentStackSize - 2);
                // This uses the transaction held by the panel; a FragmentTransaction can be
                // committed only once.
                panel.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right
                );
                panel.transaction.replace(R.id.fragmentFeatureContainer, recentFragment);
                panel.transaction.commit();
                panel.activity.fragmentStack.remove(fragmentStackSize - 1);
                break;

            default:
                panel.adapter.updateHoverState(position, v);
                // The offset is one because position 0 is the back item; position 1 maps to
                // stickerIds[0].
                panel.activity.showStickerPanel(panel.stickerIds[position - 1]);
                break;
        }
        // Runs for back taps too, including ignored repeats.
        panel.adapter.setSelectedPosition(position);
    }
}
