/*
 * Maps a menu tag to a new instance of the matching fragment and passes the given bundle to it as
 * its arguments. A tag with no case here yields null after an error log, so callers must handle a
 * null result.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import android.os.Bundle;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.edu.study.commune.view.login.ForgetPasswordFragment;
import com.nd.hy.android.edu.study.commune.view.login.VerifyPhoneFragment;
import com.nd.hy.android.edu.study.commune.view.study.UserCardFragment;
import com.nd.hy.android.edu.study.commune.view.thesisEvaluate.ThesisEvaluateDescFragment;
import com.nd.hy.android.edu.study.commune.view.thesisEvaluate.ThesisEvaluateFragment;

public class ModuleFragmentGenerator {
    public static BaseFragment getTargetFragment(MenuFragmentTag tag, Bundle bundle) {
        BaseFragment fragment = null;

        // Each case builds a fresh fragment through its static factory. A tag without a case
        // leaves fragment null, and a null tag makes the switch itself throw.
        switch (tag) {
            case forgetPassword:
                fragment = ForgetPasswordFragment.newInstance();
                break;

            case useStudyCard:
                fragment = UserCardFragment.newInstance();
                break;
            case thesisEvaluate:
                fragment = ThesisEvaluateFragment.newInstance();
                break;
            case thesisEvaluateDesc:
                fragment = ThesisEvaluateDescFragment.newInstance();
                break;
            case VerifyPhoneFragment:
                fragment = VerifyPhoneFragment.newInstance();
                break;
        }

        if (null == fragment) {
            Ln.e("you should define a target fragment for you module");
        } else {
            // A null bundle leaves the new fragment without arguments.
            if (null != bundle) {
                fragment.setArguments(bundle);
            }

            return fragment;
        }

        return null;
    }
}
