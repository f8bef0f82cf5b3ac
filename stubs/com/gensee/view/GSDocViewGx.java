// Stands in for the Gensee SDK's shared-document view; without the SDK nothing is rendered.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSDocViewGx extends View {

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
