/*
 * Applies the marquee settings from a GSFastConfig to the root view, which must be a MarqueeView,
 * and restarts its scroll when the layout changes. initComp returns early when the config, its
 * marquee or the marquee text is missing, and leaves the view's visibility unchanged in that case.
 * Otherwise it shows the view and copies speed, color, size and text into it.
 */
package com.gensee.fastsdk.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.core.GSFastConfig;
import com.gensee.fastsdk.entity.Marquee;
import com.gensee.fastsdk.ui.view.MarqueeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MarqueeHolder extends BaseHolder {
    public MarqueeHolder(View rootView, Object dataEntity) {
        super(rootView, dataEntity);
    }

    @Override
    protected void initData(Object dataEntity) {

    }

    @Override
    protected void initComp(Object dataEntity) {
        if (null == dataEntity) {
            return;
        }
        GSFastConfig config = (GSFastConfig) dataEntity;
        if (null == config.getMarquee()) {
            return;
        }
        Marquee marquee = config.getMarquee();
        if (TextUtils.isEmpty(marquee.content)) {
            return;
        }
        // setText runs last because it calls restartAnim, and the measurement that restartAnim
        // posts then sees the new size and speed.
        rootView.setVisibility(View.VISIBLE);
        ((MarqueeView) rootView).setSpeed(marquee.speed.getValue());
        ((MarqueeView) rootView).setTextColor(marquee.textColor);
        ((MarqueeView) rootView).setTextSize(marquee.textSize);
        ((MarqueeView) rootView).setText(marquee.content);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * New layout params change the view's measured size, so the scroll restarts to remeasure the
     * text and pick a new row.
     */
    public void layout(RelativeLayout.LayoutParams params) {
        rootView.setLayoutParams(params);
        ((MarqueeView) rootView).restartAnim();
    }
}
