// Stands in for the Gensee fast SDK's view holder base: binds a root view to its data on creation.
package com.gensee.fastsdk.ui.holder;

import android.view.View;

public abstract class BaseHolder implements View.OnClickListener {

    protected View rootView;

    public BaseHolder(View rootView, Object dataEntity) {
        this.rootView = rootView;
        initData(dataEntity);
        initComp(dataEntity);
    }

    protected abstract void initData(Object dataEntity);

    protected abstract void initComp(Object dataEntity);
}
