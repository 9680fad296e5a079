/*
 * Builds view animations: a centered grow-in scale and alpha fades that start as soon as they are
 * created.
 */
package com.brasaro.yunhulu.business.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationUtils {

    /**
     * Scales from 0 to 1 about the view's center over 800 ms; it is returned unstarted, so the
     * caller must start it.
     */
    public static Animation SmallToBig(){
        Animation scaleAnimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(800);
        return scaleAnimation;
    }

    public static ObjectAnimator Appear(View view) {
        // The keyframes are spread evenly over 2000 ms, so alpha climbs 0.3 per 500 ms in the
        // first and last quarters and 0.2 in the middle two.
        ObjectAnimator key1 = ObjectAnimator.ofFloat(view,"alpha",0f,0.3f,0.5f,0.7f,1.0f);
        key1.setDuration(2000);
        key1.start();
        return key1;
    }

    public static ObjectAnimator DisAppear(View view) {
        // Fades alpha from 1 to 0.
        ObjectAnimator key1 = ObjectAnimator.ofFloat(view,"alpha",1f,0.7f,0.5f,0.3f,0f);
        key1.setDuration(2000);
        key1.start();
        return key1;
    }
}
