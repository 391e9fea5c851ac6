package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

/**
 * <pre>
 *     desc  : 通过无界面Fragment获取与Activity绑定的ImmersionBar
 * </pre>
 */
public final class RequestBarManager implements Handler.Callback {
    /**
     * Lazy-holder idiom: the instance is created on first access to SingletonHolder, under the
     * JVM's class-initialisation lock.
     */
    public static final class SingletonHolder {
        public static final RequestBarManager instance = new RequestBarManager();
    }
    /**
     * The "what" codes below are handled only by handleMessage in this class; the two TAG_REMOVE
     * codes are never posted from the code shown here.
     */
    private static final int REQUEST_BAR_BEFORE_ON_CREATE = 1;
    private static final int REQUEST_BAR_BEFORE_ON_RESUME = 2;
    private static final int TAG_REMOVE_BEFORE_ON_CREATE = 3;
    private static final int TAG_REMOVE_BEFORE_ON_RESUME = 4;
    /**
     * The tag that getImmersionBar builds begins with this prefix, which ties the headless
     * fragment to this library.
     */
    public final String tagPrefix = ImmersionBar.class.getName() + ".";
    /**
     * Holds a fragment between add() and the message posted right after it.
     * commitAllowingStateLoss runs later, so findFragmentByTag misses the new fragment until that
     * commit has run.
     */
    public final HashMap<android.app.FragmentManager, NonSupportRequestBarFragment> nonSupportFragmentsByManager = new HashMap<>();
    public final HashMap<FragmentManager, SupportRequestBarManagerFragment> supportFragmentsByManager = new HashMap<>();
    public final HashMap<String, Integer> pendingRemovalTags = new HashMap<>();
    public final HashMap<String, Integer> pendingFragmentTags = new HashMap<>();
    /**
     * Messages go to the main looper, so entries leave these maps after the pending commits queued
     * ahead of them, not at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Returns the ImmersionBar held by a headless fragment that belongs to this activity instance.
     * One fragment, and so one bar, is kept per activity. A null activity throws
     * NullPointerException.
     */
    public final ImmersionBar getImmersionBar(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        // identityHashCode tells apart two live instances of the same activity class. An example
        // tag is prefix + "com.x.MainActivity" + "12345" + ".tag.notOnly.".
        String tag = tagPrefix + activity.getClass().getName() + System.identityHashCode(activity) + ".tag.notOnly" + ".";
        // Activities that are not FragmentActivity use the platform FragmentManager; the others
        // use the androidx one further down.
        if (!(activity instanceof FragmentActivity)) {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            NonSupportRequestBarFragment targetFragment = (NonSupportRequestBarFragment) fragmentManager.findFragmentByTag(tag);
            // The lookup order is committed fragment by tag, then a pending fragment in the map,
            // and only then a new one. Reordering these steps could add two fragments for one
            // activity.
            if (targetFragment == null) {
                targetFragment = nonSupportFragmentsByManager.get(fragmentManager);
                if (targetFragment == null) {
                    // FragmentManager.getFragments() only exists from API 26, so on older devices
                    // the leftover fragments are not cleaned up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 移除残留的同类Fragment
                        for (android.app.Fragment addTargetFragment : fragmentManager.getFragments()) {
                            if (addTargetFragment instanceof NonSupportRequestBarFragment) {
                                String fragmentTag = addTargetFragment.getTag();
                                if (fragmentTag == null) {
                                    fragmentManager.beginTransaction().remove(addTargetFragment).commitAllowingStateLoss();
                                } else if (fragmentTag.contains(".tag.notOnly" + ".")) {
                                    fragmentManager.beginTransaction().remove(addTargetFragment).commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                    targetFragment = new NonSupportRequestBarFragment();
                    nonSupportFragmentsByManager.put(fragmentManager, targetFragment);
                    fragmentManager.beginTransaction().add(targetFragment, tag).commitAllowingStateLoss();
                    // Queued after the commit above, so when it runs the map entry goes away and
                    // findFragmentByTag can find the committed fragment.
                    mainHandler.obtainMessage(REQUEST_BAR_BEFORE_ON_CREATE, fragmentManager).sendToTarget();
                }
            }
            // The delegate is created lazily. A fragment found again, for example after
            // restoration, keeps its existing bar.
            if (targetFragment.delegate == null) {
                targetFragment.delegate = new RequestBarDelegate(activity);
            }
            return targetFragment.delegate.immersionBar;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        SupportRequestBarManagerFragment targetFragment = (SupportRequestBarManagerFragment) fragmentManager.findFragmentByTag(tag);
        // Same lookup and cleanup as the platform branch, except that androidx getFragments()
        // needs no API check.
        if (targetFragment == null) {
            targetFragment = supportFragmentsByManager.get(fragmentManager);
            if (targetFragment == null) {
                // 移除残留的同类Fragment
                for (Fragment addTargetFragment : fragmentManager.getFragments()) {
                    if (addTargetFragment instanceof SupportRequestBarManagerFragment) {
                        String fragmentTag = addTargetFragment.getTag();
                        if (fragmentTag == null) {
                            fragmentManager.beginTransaction().remove(addTargetFragment).commitAllowingStateLoss();
                        } else if (fragmentTag.contains(".tag.notOnly" + ".")) {
                            fragmentManager.beginTransaction().remove(addTargetFragment).commitAllowingStateLoss();
                        }
                    }
                }
                targetFragment = new SupportRequestBarManagerFragment();
                supportFragmentsByManager.put(fragmentManager, targetFragment);
                fragmentManager.beginTransaction().add(targetFragment, tag).commitAllowingStateLoss();
                mainHandler.obtainMessage(REQUEST_BAR_BEFORE_ON_RESUME, fragmentManager).sendToTarget();
            }
        }
        if (targetFragment.delegate == null) {
            targetFragment.delegate = new RequestBarDelegate(activity);
        }
        return targetFragment.delegate.immersionBar;
    }
    /**
     * Returns false for unknown codes so the Handler falls through to its default handling.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case REQUEST_BAR_BEFORE_ON_CREATE:
                android.app.FragmentManager tempFragmentManager = (android.app.FragmentManager) msg.obj;
                nonSupportFragmentsByManager.remove(tempFragmentManager);
                break;
            case REQUEST_BAR_BEFORE_ON_RESUME:
                FragmentManager tempSupportFragmentManager = (FragmentManager) msg.obj;
                supportFragmentsByManager.remove(tempSupportFragmentManager);
                break;
            case TAG_REMOVE_BEFORE_ON_CREATE:
                String tagNon = (String) msg.obj;
                pendingRemovalTags.remove(tagNon);
                break;
            case TAG_REMOVE_BEFORE_ON_RESUME:
                String tag = (String) msg.obj;
                pendingFragmentTags.remove(tag);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
