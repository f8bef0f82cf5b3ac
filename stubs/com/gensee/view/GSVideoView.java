// Stands in for the Gensee SDK's live video view; without the SDK nothing is rendered.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
