/*
 * A CheckBox that keeps its own checked flag and shows state by swapping its background between
 * two mipmap drawables.
 */
package com.brasaro.yunhulu.business.widget.choiceLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.brasaro.yunhulu.business.R;

@SuppressLint("AppCompatCustomView")
public class ChoiceCheckBox extends CheckBox implements Checkable {
    private boolean mChecked;
    public ChoiceCheckBox(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored here without calling super.setChecked, so isChecked and toggle read
        // this field, not the base class state.
        mChecked= checked;
        Resources resources = getResources();
        if (mChecked){
            setBackgroundDrawable(resources.getDrawable(R.mipmap.selected));
        }else {
            setBackgroundDrawable(resources.getDrawable(R.mipmap.select));
        }


    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Flipping goes through setChecked, so each toggle also swaps the background.
        setChecked(!mChecked);
    }
}
