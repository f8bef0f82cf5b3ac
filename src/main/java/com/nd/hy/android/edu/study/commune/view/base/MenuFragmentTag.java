/*
 * The constants travel as a Serializable intent extra, which stores an enum by its constant name.
 * Renaming a constant therefore breaks the lookup for an intent saved under the old name. The
 * mixed naming styles are the actual identifiers and must be matched exactly.
 */
package com.nd.hy.android.edu.study.commune.view.base;

/**
 * Names the screen that ContainerActivity shows; ModuleFragmentGenerator maps each to its fragment.
 */
public enum MenuFragmentTag {
    write_home_work, test_paper, home_work_detail, home_work_talk, home_work, message_push_list,
    message_push_list_detail, wideLiveLiveFragment, CLASSDISCUSSDETAIL, Class_Discuss, forgetPassword,
    RegisterFragment, useStudyCard, LessonFragment, LiveFragment, ArticleDetailFragment, PlusDownFragment,
    MineProjectFragment, SettingFragment, ChangePwdFragment, AboutUsFragment, CourseSelectionFragment,
    CourseSelectionListFragment, CourseSelectionModuleFragment, PersonalInfoFragment,
    PersonalInfoPerfectFragment, StudyPortfolioFragment, StudyPortfolioListDetailFragment,
    NoticePlanDetailFragment, QuestionAndAnswerFragment, TalkDetailFragment, CommentDetailFragment,
    thesisEvaluate, thesisEvaluateDesc, VerifyPhoneFragment, ProjectNoticeFragment,
    ProjectInformationFragment, CourseModuleDetailsFragment, CommonProblemFragment,
    ChatPersonalInfoFragment, GroupPersonListFragment, SearchUserFragment
}
