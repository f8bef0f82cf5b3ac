/*
 * Opens one screen, chosen by a MenuFragmentTag and an optional argument Bundle, inside a single
 * container layout. start() packs both into the intent. On first creation, initContent reads them
 * back, asks ModuleFragmentGenerator for the fragment, and adds it to fl_container.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.edu.study.commune.R;

/** Shows the fragment that ModuleFragmentGenerator builds for the tag; closes when there is none. */
public class ContainerActivity extends BaseActivity {

    private static final String EXTRA_TAG = "menu_fragment_tag";
    private static final String EXTRA_ARGS = "menu_fragment_args";

    /**
     * Callers can start it from any Context, including the application context.
     */
    public static void start(Context context, MenuFragmentTag tag, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_ARGS, args);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding a
        // new one would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        BaseFragment fragment = ModuleFragmentGenerator.getTargetFragment(
                (MenuFragmentTag) getIntent().getSerializableExtra(EXTRA_TAG), getIntent().getBundleExtra(EXTRA_ARGS));
        // No fragment for this tag: the activity closes instead of showing an empty container.
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }
}
