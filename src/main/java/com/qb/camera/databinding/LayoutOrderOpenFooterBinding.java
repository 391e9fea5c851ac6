package com.qb.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root and messageText are kept as fields, so the other constructor arguments cannot be
 * reached afterwards.
 */
public final class LayoutOrderOpenFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    public LayoutOrderOpenFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutOrderEmptyBinding layoutOrderEmpty,
            @NonNull TextView messageText,
            @NonNull TextView actionText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static LayoutOrderOpenFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_order_open_footer, null, false));
  }

  @NonNull
  public static LayoutOrderOpenFooterBinding bind(@NonNull View view) {
    return new LayoutOrderOpenFooterBinding((ConstraintLayout) view,
        LayoutOrderEmptyBinding.bind(view.findViewById(R.id.empty)),
        view.findViewById(R.id.qqTv),
        view.findViewById(R.id.copyQQTv));
  }
}
