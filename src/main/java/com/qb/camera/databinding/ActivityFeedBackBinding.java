/*
 * Binds the feedback layout: a LinearLayout root and thirteen child views, among them three
 * EditText fields and one RecyclerView. Each child is looked up once by an id equal to its field
 * name. inflate creates the tree with no parent, and bind reads every child from that root.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final EditText etPhone2;
  @NonNull
  public final EditText feedbackContentEt;
  @NonNull
  public final EditText feedbackPhoneEt;
  @NonNull
  public final TextView feedbackPhoneTv;
  @NonNull
  public final RecyclerView gvMenu;
  @NonNull
  public final LinearLayout layoutOther;
  @NonNull
  public final LinearLayout layoutRefund;
  @NonNull
  public final TextView submitTv;
  @NonNull
  public final TextView tvContentTitle;
  @NonNull
  public final TextView tvEmail;
  @NonNull
  public final TextView tvEmail2;
  @NonNull
  public final TextView tvEmailCopy;
  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Parameter order matches the lookup order in bind, and the views are stored unchanged in final
   * fields.
   */
  public ActivityFeedBackBinding(@NonNull LinearLayout rootLayout, @NonNull EditText etPhone2, @NonNull EditText feedbackContentEt, @NonNull EditText feedbackPhoneEt, @NonNull TextView feedbackPhoneTv, @NonNull RecyclerView gvMenu, @NonNull LinearLayout layoutOther, @NonNull LinearLayout layoutRefund, @NonNull TextView submitTv, @NonNull TextView tvContentTitle, @NonNull TextView tvEmail, @NonNull TextView tvEmail2, @NonNull TextView tvEmailCopy, @NonNull TextView tvPhoneTitle) {
    this.rootLayout = rootLayout;
    this.etPhone2 = etPhone2;
    this.feedbackContentEt = feedbackContentEt;
    this.feedbackPhoneEt = feedbackPhoneEt;
    this.feedbackPhoneTv = feedbackPhoneTv;
    this.gvMenu = gvMenu;
    this.layoutOther = layoutOther;
    this.layoutRefund = layoutRefund;
    this.submitTv = submitTv;
    this.tvContentTitle = tvContentTitle;
    this.tvEmail = tvEmail;
    this.tvEmail2 = tvEmail2;
    this.tvEmailCopy = tvEmailCopy;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the caller decides where its root is attached.
    return bind(inflater.inflate(R.layout.activity_feed_back, null, false));
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    // The root must be a LinearLayout for the cast. Ids are searched only within this root's
    // subtree, so a view with the same id in another tree is never picked up.
    return new ActivityFeedBackBinding((LinearLayout) view,
        view.findViewById(R.id.etPhone2),
        view.findViewById(R.id.feedbackContentEt),
        view.findViewById(R.id.feedbackPhoneEt),
        view.findViewById(R.id.feedbackPhoneTv),
        view.findViewById(R.id.gvMenu),
        view.findViewById(R.id.layoutOther),
        view.findViewById(R.id.layoutRefund),
        view.findViewById(R.id.submitTv),
        view.findViewById(R.id.tvContentTitle),
        view.findViewById(R.id.tvEmail),
        view.findViewById(R.id.tvEmail2),
        view.findViewById(R.id.tvEmailCopy),
        view.findViewById(R.id.tvPhoneTitle));
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the same root object that was given to the constructor.
    return rootLayout;
  }
}
