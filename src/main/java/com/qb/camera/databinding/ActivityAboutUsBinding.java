/*
 * Holds typed references to the about-us layout's root LinearLayout and its four text views. Each
 * view is looked up once by id during bind. Callers read the public fields and use getRoot as the
 * content view.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView aboutUsAppVersionTv;
  @NonNull
  public final TextView aboutUsPrivateTv;
  @NonNull
  public final TextView aboutUsUpdateTv;
  @NonNull
  public final TextView aboutUsUserPrivateTv;

  public ActivityAboutUsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView aboutUsAppVersionTv, @NonNull TextView aboutUsPrivateTv, @NonNull TextView aboutUsUpdateTv, @NonNull TextView aboutUsUserPrivateTv) {
    this.rootLayout = rootLayout;
    this.aboutUsAppVersionTv = aboutUsAppVersionTv;
    this.aboutUsPrivateTv = aboutUsPrivateTv;
    this.aboutUsUpdateTv = aboutUsUpdateTv;
    this.aboutUsUserPrivateTv = aboutUsUserPrivateTv;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return bind(inflater.inflate(R.layout.activity_about_us, null, false));
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    // The view passed in must be this layout's root LinearLayout, or the cast throws
    // ClassCastException. Each child is found by id under that root.
    return new ActivityAboutUsBinding((LinearLayout) view,
        view.findViewById(R.id.about_us_app_version_tv),
        view.findViewById(R.id.about_us_private_tv),
        view.findViewById(R.id.about_us_update_tv),
        view.findViewById(R.id.about_us_user_private_tv));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
