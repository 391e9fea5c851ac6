/*
 * Binds the fragment_mine layout: a ConstraintLayout root with four LinearLayouts, four
 * AppCompatTextViews and two TextViews. inflate creates the tree detached from any parent and
 * passes its root to bind. bind resolves each child by id and hands the ten views to the
 * constructor in a fixed order.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout mineAboutUsLl;
  @NonNull
  public final LinearLayout mineCustomerServiceLl;
  @NonNull
  public final AppCompatTextView mineOpenTipTv;
  @NonNull
  public final AppCompatTextView mineOpenTv;
  @NonNull
  public final LinearLayout mineSettingLl;
  @NonNull
  public final LinearLayout mineUnsubscribeLl;
  @NonNull
  public final AppCompatTextView mineVipTipTv;
  @NonNull
  public final AppCompatTextView tvMineCustomerService;
  @NonNull
  public final TextView tvVipOrder;
  @NonNull
  public final TextView tvVipOrderStart;

  /**
   * Every parameter shares its type with at least one other, so the only check on the mapping is
   * that bind lists ids in this same order. For example, swapping the mineOpenTipTv and mineOpenTv
   * lookups in bind would make each field hold the other's view.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout mineAboutUsLl,
      @NonNull LinearLayout mineCustomerServiceLl, @NonNull AppCompatTextView mineOpenTipTv,
      @NonNull AppCompatTextView mineOpenTv, @NonNull LinearLayout mineSettingLl,
      @NonNull LinearLayout mineUnsubscribeLl, @NonNull AppCompatTextView mineVipTipTv,
      @NonNull AppCompatTextView tvMineCustomerService, @NonNull TextView tvVipOrder,
      @NonNull TextView tvVipOrderStart) {
    this.rootLayout = rootLayout;
    this.mineAboutUsLl = mineAboutUsLl;
    this.mineCustomerServiceLl = mineCustomerServiceLl;
    this.mineOpenTipTv = mineOpenTipTv;
    this.mineOpenTv = mineOpenTv;
    this.mineSettingLl = mineSettingLl;
    this.mineUnsubscribeLl = mineUnsubscribeLl;
    this.mineVipTipTv = mineVipTipTv;
    this.tvMineCustomerService = tvMineCustomerService;
    this.tvVipOrder = tvVipOrder;
    this.tvVipOrderStart = tvVipOrderStart;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into LayoutParams and
    // the tree is unattached when returned.
    return bind(inflater.inflate(R.layout.fragment_mine, null, false));
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
    // is thrown before any child is looked up.
    return new FragmentMineBinding((ConstraintLayout) view,
        view.findViewById(R.id.mineAboutUsLl),
        view.findViewById(R.id.mineCustomerServiceLl),
        view.findViewById(R.id.mineOpenTipTv),
        view.findViewById(R.id.mineOpenTv),
        view.findViewById(R.id.mineSettingLl),
        view.findViewById(R.id.mineUnsubscribeLl),
        view.findViewById(R.id.mineVipTipTv),
        view.findViewById(R.id.tvMineCustomerService),
        view.findViewById(R.id.tvVipOrder),
        view.findViewById(R.id.tvVipOrderStart));
  }
}
