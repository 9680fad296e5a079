/*
 * Opens other activities from an Activity. Most launchActivity overloads fill in defaults and pass
 * them on to one of two worker overloads: one puts a single typed extra, the other copies a whole
 * Bundle. Both workers then call startActivity and may override the transition animation. The
 * launchActivityForResult variants build plain intents with string extras and no flags or
 * animations. exitActivity finishes the activity with its own animation pair. No state is kept
 * between calls; every method builds a fresh Intent.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brasaro.yunhulu.cloudgourd.R;

import java.io.Serializable;

public class ActivityUtils {

    /**
     * Sentinel meaning "not set" for both the intent flag and the animation ids. A flag of -1
     * skips addFlags. In the key/value worker, an animation id of -1 skips the transition
     * override.
     */
    private static final int DISABLE = -1;

    public static void launchActivity(Activity activity, Class clazz){
        // Resolves to the int-flag overload, which passes defaultAnim false, so the activity
        // starts with no extras, no flags and the system transition.
        launchActivity(activity, clazz, DISABLE);
    }

    public static void launchActivity(Activity activity, Class clazz, String key, String value){
        launchActivity(activity, clazz, DISABLE, key, value);
    }

    public static void launchActivity(Activity activity, Class clazz, int flag, String key, String value){
        // Both animation ids are DISABLE, so the key/value worker leaves the system transition in
        // place.
        launchActivity(activity, clazz, flag, key, value, DISABLE, DISABLE);
    }

    /**
     * Uses the in_from_right/out_to_left pair when defaultAnim is true.
     */
    public static void launchActivity(Activity activity, Class clazz, boolean defaultAnim, String key, Object value){
        // With defaultAnim false, both ids become DISABLE and no transition override happens.
        launchActivity(activity, clazz, DISABLE, key, value, defaultAnim ? R.anim.in_from_right : DISABLE, defaultAnim ? R.anim.out_to_left : DISABLE);
    }

    public static void launchActivity(Activity activity, Class clazz, int flag, String key, Object value, int enterAnim, int exitAnim){
        Intent intent = new Intent(activity, clazz);
        // A null key or null value only skips the extra; the activity is still started.
        if(key != null && value != null){
            // String and Integer are tested before Serializable because both are also
            // Serializable. This order stores them as plain string and int extras, readable with
            // getStringExtra and getIntExtra. A value that matches none of the four types adds no
            // extra and raises no error.
            if (value instanceof String){
                intent.putExtra(key,(String) value);
            }else if(value instanceof Integer){
                intent.putExtra(key, (int) value);
            }else if(value instanceof Boolean){
                intent.putExtra(key,(boolean)value);
            }else if(value instanceof Serializable){
                intent.putExtra(key, (Serializable)value);
            }
        }
        if(flag != DISABLE){
            intent.addFlags(flag);
        }
        activity.startActivity(intent);
        // Both ids must be set for the override. It runs right after startActivity so that it
        // applies to this launch.
        if(enterAnim != DISABLE && exitAnim != DISABLE){
            activity.overridePendingTransition(enterAnim,exitAnim);
        }
    }

    public static void launchActivity(Activity activity, Class clazz, Bundle bundle){
        // defaultAnim is false, so the worker never applies the DISABLE animation ids.
        launchActivity(activity, clazz, DISABLE, false, DISABLE, DISABLE, bundle);
    }

    public static void launchActivity(Activity activity, Class clazz, boolean defaultAnim, Bundle bundle){
        // Always supplies the right-to-left pair, but the worker uses it only when defaultAnim is
        // true.
        launchActivity(activity, clazz, DISABLE, defaultAnim, R.anim.in_from_right, R.anim.out_to_left, bundle);
    }

    public static void launchActivity(Activity activity, Class clazz, int flag){
        launchActivity(activity, clazz, flag, false);
    }

    public static void launchActivity(Activity activity, Class clazz, boolean defaultAnim){
        launchActivity(activity, clazz, DISABLE, defaultAnim);
    }

    public static void launchActivity(Activity activity, Class clazz, int flag, boolean defaultAnim){
        launchActivity(activity, clazz, flag, defaultAnim, R.anim.in_from_right, R.anim.out_to_left, null);
    }

    public static void launchActivity(Activity activity, Class clazz, int flag, int enterAnim, int exitAnim){
        // Passes true as defaultAnim so that the caller's enterAnim and exitAnim are actually
        // applied.
        launchActivity(activity, clazz, flag, true, enterAnim, exitAnim, null);
    }

    public static void launchActivity(Activity activity, Class clazz, int flag, boolean defaultAnim, int enterAnim, int exitAnim, Bundle bundle){
        Intent intent = new Intent(activity, clazz);
        if(bundle != null)
            intent.putExtras(bundle);
        if(flag != DISABLE){
            intent.addFlags(flag);
        }
        activity.startActivity(intent);
        // Only the boolean gates the override here; unlike the key/value worker, the ids are not
        // compared with DISABLE.
        if(defaultAnim)
            activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void launchActivityForResult(Activity activity, Class clazz, int requestCode){
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void launchActivityForResult(Activity activity, Class clazz, String key, String value, int requestCode){
        Intent intent = new Intent(activity, clazz);
        if(key != null && value != null){
            intent.putExtra(key, value);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void launchActivityForResult(Activity activity, Class clazz, String[] key, String[] value, int requestCode){
        Intent intent = new Intent(activity, clazz);
        // Null or empty arrays start the activity with no extras. Arrays of unequal length throw
        // before anything starts: keys {"a","b"} with values {"1"} raise the exception and launch
        // nothing.
        if(key != null && value != null && key.length > 0 && key.length > 0){
            if(key.length == value.length) {
                for (int i = 0; i < key.length; i++){
                    intent.putExtra(key[i], value[i]);
                }
            }else {
                throw new RuntimeException("Intent key-value pairs not equals");
            }
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void exitActivity(Activity activity){
        activity.finish();
        // Must follow finish so this pair replaces the default closing transition.
        activity.overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }

}
