package com.nd.hy.android.edu.study.commune.view.base;

import android.os.Bundle;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.edu.study.commune.view.classstudy.ClassDiscussDetailFragment;
import com.nd.hy.android.edu.study.commune.view.classstudy.ClassDiscussFragment;
import com.nd.hy.android.edu.study.commune.view.home.PersonalInfoFragment;
import com.nd.hy.android.edu.study.commune.view.home.PersonalInfoPerfectFragment;
import com.nd.hy.android.edu.study.commune.view.home.QuestionAndAnswerFragment;
import com.nd.hy.android.edu.study.commune.view.home.StudyPortfolioFragment;
import com.nd.hy.android.edu.study.commune.view.home.StudyPortfolioListDetailFragment;
import com.nd.hy.android.edu.study.commune.view.home.sub.Article.ArticleDetailFragment;
import com.nd.hy.android.edu.study.commune.view.home.sub.Article.PlusDownFragment;
import com.nd.hy.android.edu.study.commune.view.home.sub.plan.NoticePlanDetailFragment;
import com.nd.hy.android.edu.study.commune.view.home.sub.project.MineProjectFragment;
import com.nd.hy.android.edu.study.commune.view.home.sub.pushmessage.MessagePushDetailFragment;
import com.nd.hy.android.edu.study.commune.view.home.sub.pushmessage.PushMessageListFragment;
import com.nd.hy.android.edu.study.commune.view.homework.HomeWorkDetailFragment;
import com.nd.hy.android.edu.study.commune.view.homework.HomeWorkFragment;
import com.nd.hy.android.edu.study.commune.view.homework.HomeWorkTalkFragment;
import com.nd.hy.android.edu.study.commune.view.homework.HomeWorkWriteFragment;
import com.nd.hy.android.edu.study.commune.view.login.ForgetPasswordFragment;
import com.nd.hy.android.edu.study.commune.view.login.RegisterFragment;
import com.nd.hy.android.edu.study.commune.view.login.VerifyPhoneFragment;
import com.nd.hy.android.edu.study.commune.view.setting.AboutUsFragment;
import com.nd.hy.android.edu.study.commune.view.setting.ChangePwdFragment;
import com.nd.hy.android.edu.study.commune.view.setting.CommonProblemFragment;
import com.nd.hy.android.edu.study.commune.view.setting.ProjectNoticeFragment;
import com.nd.hy.android.edu.study.commune.view.setting.SettingFragment;
import com.nd.hy.android.edu.study.commune.view.study.CommentDetailFragment;
import com.nd.hy.android.edu.study.commune.view.study.CourseModuleDetailsFragment;
import com.nd.hy.android.edu.study.commune.view.study.CourseModuleSelectionFragment;
import com.nd.hy.android.edu.study.commune.view.study.CourseSelectionFragment;
import com.nd.hy.android.edu.study.commune.view.study.CourseSelectionListFragment;
import com.nd.hy.android.edu.study.commune.view.study.LessonFragment;
import com.nd.hy.android.edu.study.commune.view.study.LiveLessonFragment;
import com.nd.hy.android.edu.study.commune.view.study.ProjectInformationFragment;
import com.nd.hy.android.edu.study.commune.view.study.UserCardFragment;
import com.nd.hy.android.edu.study.commune.view.study.WideLiveLiveFragment;
import com.nd.hy.android.edu.study.commune.view.talk.TalkDetailFragment;
import com.nd.hy.android.edu.study.commune.view.testpaper.TestPaperFragment;
import com.nd.hy.android.edu.study.commune.view.thesisEvaluate.ThesisEvaluateDescFragment;
import com.nd.hy.android.edu.study.commune.view.thesisEvaluate.ThesisEvaluateFragment;

/**
 * Maps a MenuFragmentTag to a newly built fragment and attaches the given arguments to it.
 */
public class ModuleFragmentGenerator {
    /**
     * Returns null when the tag has no case below. A null tag makes the switch throw
     * NullPointerException before any lookup.
     */
    public static BaseFragment getTargetFragment(MenuFragmentTag tag, Bundle bundle) {
        BaseFragment fragment = null;

        // Each new MenuFragmentTag value needs its own case here. Otherwise it falls out of the
        // switch with fragment still null and ends in the error branch below.
        switch (tag) {
            case write_home_work:
                fragment = HomeWorkWriteFragment.newInstance();
                break;
            case test_paper:
                fragment = TestPaperFragment.newInstance();
                break;
            case home_work_detail:
                fragment = HomeWorkDetailFragment.newInstance();
                break;
            case home_work_talk:
                fragment = HomeWorkTalkFragment.newInstance();
                break;
            case home_work:
                fragment = HomeWorkFragment.newInstance();
                break;
            case message_push_list:
                fragment = PushMessageListFragment.newInstance();
                break;
            case message_push_list_detail:
                fragment = MessagePushDetailFragment.newInstance();
                break;
            case wideLiveLiveFragment:
                fragment = WideLiveLiveFragment.newInstance();
                break;
            case CLASSDISCUSSDETAIL:
                fragment = ClassDiscussDetailFragment.newInstance();
                break;
            case Class_Discuss:
                fragment = ClassDiscussFragment.newInstance();
                break;
            case forgetPassword:
                fragment = ForgetPasswordFragment.newInstance();
                break;

            case RegisterFragment:
                fragment = RegisterFragment.newInstance();
                break;
            // The tag name differs from the class here: useStudyCard opens UserCardFragment.
            case useStudyCard:
                fragment = UserCardFragment.newInstance();
                break;
            case LessonFragment:
                fragment = LessonFragment.newInstance();
                break;
            // The tag name differs from the class here: LiveFragment opens LiveLessonFragment.
            case LiveFragment:
                fragment = LiveLessonFragment.newInstance();
                break;
            case ArticleDetailFragment:
                fragment = ArticleDetailFragment.newInstance();
                break;
            case PlusDownFragment:
                fragment = PlusDownFragment.newInstance();
                break;
            case MineProjectFragment:
                fragment = MineProjectFragment.newInstance();
                break;
            case SettingFragment:
                fragment = SettingFragment.newInstance();
                break;
            case ChangePwdFragment:
                fragment = ChangePwdFragment.newInstance();
                break;
            case AboutUsFragment:
                fragment = AboutUsFragment.newInstance();
                break;
            case CourseSelectionFragment:
                fragment = CourseSelectionFragment.newInstance();
                break;
            case CourseSelectionListFragment:
                fragment = CourseSelectionListFragment.newInstance();
                break;
            // The tag and class swap word order: CourseSelectionModuleFragment opens
            // CourseModuleSelectionFragment.
            case CourseSelectionModuleFragment:
                fragment = CourseModuleSelectionFragment.newInstance();
                break;
            case PersonalInfoFragment:
                fragment = PersonalInfoFragment.newInstance();
                break;
            case PersonalInfoPerfectFragment:
                fragment = PersonalInfoPerfectFragment.newInstance();
                break;
            case StudyPortfolioFragment:
                fragment = StudyPortfolioFragment.newInstance();
                break;
            case StudyPortfolioListDetailFragment:
                fragment = StudyPortfolioListDetailFragment.newInstance();
                break;
            case NoticePlanDetailFragment:
                fragment = NoticePlanDetailFragment.newInstance();
                break;
            case QuestionAndAnswerFragment:
                fragment = QuestionAndAnswerFragment.newInstance();
                break;
            case TalkDetailFragment:
                fragment = TalkDetailFragment.newInstance();
                break;
            case CommentDetailFragment:
                fragment = CommentDetailFragment.newInstance();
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
            case ProjectNoticeFragment:
                fragment = ProjectNoticeFragment.newInstance();
                break;
            case ProjectInformationFragment:
                fragment = ProjectInformationFragment.newInstance();
                break;
            case CourseModuleDetailsFragment:
                fragment = CourseModuleDetailsFragment.newInstance();
                break;
            case CommonProblemFragment:
                fragment = CommonProblemFragment.newInstance();
                break;
        }

        // Reached only for tags without a case. The error is logged and null is returned, so
        // callers must check the result before using it.
        if (null == fragment) {
            Ln.e("you should define a target fragment for you module");
        } else {
            // A null bundle leaves the fragment's arguments as newInstance set them. A non-null
            // bundle replaces them through setArguments.
            if (null != bundle) {
                fragment.setArguments(bundle);
            }

            return fragment;
        }

        return null;
    }
}
