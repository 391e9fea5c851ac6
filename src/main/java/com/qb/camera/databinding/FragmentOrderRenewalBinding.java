/*
 * Holds typed references to the views of the fragment_order_renewal layout. inflate inflates that
 * layout and hands the root to bind. bind casts the root to FrameLayout, looks up each child by id
 * and passes them to the constructor, which only stores them. The child with id empty is wrapped
 * in its own LayoutOrderEmptyBinding, whose bind checks that panel's children; the other lookups
 * are plain findViewById calls with no presence check. getRoot returns the same FrameLayout that
 * bind received.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentOrderRenewalBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LayoutOrderEmptyBinding orderEmptyLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView tvNextPayDate;

    @NonNull
    public final AppCompatTextView tvNextPayMoney;

    @NonNull
    public final AppCompatTextView tvNextPayType;

    @NonNull
    public final AppCompatTextView tvUnsubscribe;

    @NonNull
    public final AppCompatTextView tvVipNotify;

    public FragmentOrderRenewalBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cardView,
            @NonNull LayoutOrderEmptyBinding orderEmptyLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView tvNextPayDate,
            @NonNull AppCompatTextView tvNextPayMoney,
            @NonNull AppCompatTextView tvNextPayType,
            @NonNull AppCompatTextView tvUnsubscribe,
            @NonNull AppCompatTextView tvVipNotify) {
        this.rootLayout = rootView;
        this.cardView = cardView;
        this.orderEmptyLayout = orderEmptyLayout;
        this.contentLayout = contentLayout;
        this.tvNextPayDate = tvNextPayDate;
        this.tvNextPayMoney = tvNextPayMoney;
        this.tvNextPayType = tvNextPayType;
        this.tvUnsubscribe = tvUnsubscribe;
        this.tvVipNotify = tvVipNotify;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentOrderRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to build LayoutParams from, so the root's layout_
        // attributes are not applied and the caller must attach the root itself.
        return bind(inflater.inflate(R.layout.fragment_order_renewal, null, false));
    }

    @NonNull
    public static FragmentOrderRenewalBinding bind(@NonNull View view) {
        // Arguments are positional and must follow the constructor's order. Ids do not always
        // match field names: card goes to cardView and layoutBody goes to contentLayout. A root
        // that is not a FrameLayout makes the cast throw ClassCastException.
        return new FragmentOrderRenewalBinding((FrameLayout) view,
                view.findViewById(R.id.card),
                LayoutOrderEmptyBinding.bind(view.findViewById(R.id.empty)),
                view.findViewById(R.id.layoutBody),
                view.findViewById(R.id.tvNextPayDate),
                view.findViewById(R.id.tvNextPayMoney),
                view.findViewById(R.id.tvNextPayType),
                view.findViewById(R.id.tvUnsubscribe),
                view.findViewById(R.id.tvVipNotify));
    }
}
