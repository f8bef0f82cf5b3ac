/*
 * Implements the course service of the data layer on top of the inherited getApi() client. Most
 * methods follow one pattern: call the API, check the BaseEntry envelope in doOnNext, then map it
 * to the value the subscriber receives. Along the way they may stamp the returned models with the
 * current user name, project, circle or syllabus ids and write them to the local ActiveAndroid
 * store through BaseModelDao, keyed by a ProviderCriteria where clause. The selection-page methods
 * combine a raw JSON category response with the synchronous getSelectedCourseLength and
 * getResSelectionCourse calls inside flatMap. getSelectedCourseLength, getResSelectionCourse and
 * studyProgress are synchronous and return their results directly.
 */
package com.nd.hy.android.commune.data.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.base.BaseModelDao;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.cache.ProjectDao;
import com.nd.hy.android.commune.data.constant.UserHelp;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.exception.EmptyDataException;
import com.nd.hy.android.commune.data.model.AddReplyResult;
import com.nd.hy.android.commune.data.model.AddReplyResultMap;
import com.nd.hy.android.commune.data.model.CategoryInfo;
import com.nd.hy.android.commune.data.model.CategoryMap;
import com.nd.hy.android.commune.data.model.CircleCourse;
import com.nd.hy.android.commune.data.model.CircleCourseEntryMap;
import com.nd.hy.android.commune.data.model.CircleCourseInfo;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.CourseComment;
import com.nd.hy.android.commune.data.model.CourseCommentEntry;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.CourseContentList;
import com.nd.hy.android.commune.data.model.CourseContentSizeInfoMap;
import com.nd.hy.android.commune.data.model.CourseInfo;
import com.nd.hy.android.commune.data.model.CourseInfoEntry;
import com.nd.hy.android.commune.data.model.CourseInfoEntryMap;
import com.nd.hy.android.commune.data.model.CourseLengthInfo;
import com.nd.hy.android.commune.data.model.CourseLengthInfoMap;
import com.nd.hy.android.commune.data.model.CourseModuleSelectionBean;
import com.nd.hy.android.commune.data.model.CourseProgressListEnty;
import com.nd.hy.android.commune.data.model.CourseTotalInfo;
import com.nd.hy.android.commune.data.model.DelResSelectionResultMap;
import com.nd.hy.android.commune.data.model.MyCircleStatistic;
import com.nd.hy.android.commune.data.model.MyClusterInfo;
import com.nd.hy.android.commune.data.model.MyClusterMap;
import com.nd.hy.android.commune.data.model.MyLastStudyMap;
import com.nd.hy.android.commune.data.model.NewMyClusterInfo;
import com.nd.hy.android.commune.data.model.NoticeAndPlan;
import com.nd.hy.android.commune.data.model.NoticeAndPlanEntryMap;
import com.nd.hy.android.commune.data.model.NoticePlanDetail;
import com.nd.hy.android.commune.data.model.NoticePlanDetailMap;
import com.nd.hy.android.commune.data.model.ResourceContentEntry;
import com.nd.hy.android.commune.data.model.SaveCourseCategory;
import com.nd.hy.android.commune.data.model.StudyCenterEntryMap;
import com.nd.hy.android.commune.data.model.StudyCenterForMobile;
import com.nd.hy.android.commune.data.model.StudyCenterInfo;
import com.nd.hy.android.commune.data.model.StudyCenterInfos;
import com.nd.hy.android.commune.data.model.StudyCentersEntryMap;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.commune.data.model.WideliveEntry;
import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.commune.data.utils.StringUtil;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Because doOnNext runs before map, any exception raised there reaches the subscriber's onError
 * and map never runs for that item. This covers exceptions from throwExceptionIfError,
 * EmptyDataException, BizException and NullPointerException from unchecked navigation. Several
 * doOnNext and flatMap steps make blocking API calls or database writes. Those steps run on the
 * thread that delivers the response, so they hold it until they finish.
 */
public class CourseManager extends BaseManager implements DataLayer.CourseService {
    /**
     * Loads the user's clusters, tags each one with the user name and a selection flag, registers
     * chat groups, and replaces this user's cached ClusterForMobile rows. The caller receives the
     * envelope untouched. A missing data block throws EmptyDataException before any cache write,
     * and so does any exception from throwExceptionIfError.
     */
    @Override
    public Observable<BaseEntry<MyClusterInfo>> getMyClusterList() {
        // The user name is read when the method is called, not when the response arrives. Both the
        // stamp on every cluster and the cache where clause below use this captured value, so they
        // always agree.
        final String uid = AuthProvider.INSTANCE.getUserName();
        return getApi().getMyClusterList(Config.RAW_API)
                      .doOnNext(new Action1<BaseEntry<MyClusterInfo>>() {
                          @Override
                          public void call(BaseEntry<MyClusterInfo> res) {
                              res.throwExceptionIfError();
                              // A successful envelope with no data block still fails here. As a
                              // result, the following steps never work on a null data block.
                              if (res.getData() == null) {
                                  throw new EmptyDataException();
                              }
                              List<ClusterForMobile> list = res.getData()
                                                               .getClusterForMobileList();
                              // Stamping, selection and chat-group registration run only for a
                              // non-empty list. A null or empty list skips them but still reaches
                              // updateList below, with the same user key.
                              if (list != null && list.size() > 0) {
                                  // The current project is looked up once per response, before the
                                  // loop, so every cluster is compared against the same project.
                                  ClusterForMobile currentProject = ProjectDao.getCurrProject();
                                  // This is a second, blocking request for the same list as raw
                                  // JSON, which getMyClusterInfo then parses. It runs on the
                                  // thread delivering this response. Only the parse is wrapped in
                                  // a try, so an exception from the request itself goes to
                                  // onError.
                                  String json = getApi().getMyClusterListNoDB(Config.RAW_API);
                                  getMyClusterInfo(json);
                                  for (ClusterForMobile cluster : list) {
                                      cluster.setUserName(uid);
                                      // Only a cluster whose circle id equals the current
                                      // project's gets setSelected(true). With no current project,
                                      // nothing is marked. All other clusters keep the selected
                                      // value they arrived with.
                                      if(currentProject==null || currentProject.getCircleId()!=(cluster.getCircleId())){

                                      }else {
                                          cluster.setSelected(true);
                                      }


                                      // A cluster with a non-blank chat group id is put into the
                                      // shared map from UserHelp.getmAllClass(), keyed by that id,
                                      // so code holding only the group id can reach the cluster.
                                      // Clusters without a chat group id are not registered.
                                      if (!StringUtil.isBlank(cluster.getChatGroupId())) {
                                          UserHelp.getmAllClass()
                                                  .put(cluster.getChatGroupId(), cluster);
                                      }

                                  }
                              }
                              // The clause and its parameters come from the same ProviderCriteria
                              // on uid, so the DAO's rows are selected by the userName column
                              // matching this user.
                              String whereClause = new ProviderCriteria("userName",
                                                                        uid).getWhereClause();
                              String[] params = new ProviderCriteria("userName",
                                                                     uid).getWhereParams();
                              BaseModelDao<ClusterForMobile> studyCourseForMobileDao = new BaseModelDao<>(
                                      ClusterForMobile.class, whereClause,
                                      params);
                              studyCourseForMobileDao.updateList(list);
                          }
                      })
                      .map(new Func1<BaseEntry<MyClusterInfo>, BaseEntry<MyClusterInfo>>() {
                          // This is an identity step: callers get the whole envelope, not just its
                          // data, so they can still read its code and message.
                          @Override
                          public BaseEntry<MyClusterInfo> call(
                                  BaseEntry<MyClusterInfo> clusterInfoBaseEntry) {
                              return clusterInfoBaseEntry;
                          }
                      });
    }

    /**
     * Fetches one cluster by classId, caches its statistic list for the current user, and emits
     * the cluster. The navigation
     * getClusterForMobile().getMyCircleStatisticInfo().getStatisticList() has no null checks. A
     * missing level therefore throws NullPointerException inside doOnNext, which the subscriber
     * receives as onError.
     */
    @Override
    public Observable<ClusterForMobile> getMyClusterDTOList(long classId) {
        AuthProvider.INSTANCE.getUserName();
        return getApi().getMyClusterDTOLList(Config.RAW_API, classId)
                      .doOnNext(new Action1<BaseEntry<MyClusterMap>>() {
                          @Override
                          public void call(BaseEntry<MyClusterMap> res) {
                              // This is the same guard pair as in the other fetches: the
                              // envelope's error state first, then the data block.
                              res.throwExceptionIfError();
                              if (res.getData() == null) {
                                  throw new EmptyDataException();
                              }
                              List<MyCircleStatistic> list = res.getData()
                                                                .getClusterForMobile()
                                                                .getMyCircleStatisticInfo()
                                                                .getStatisticList();
                              // Each statistic gets the user name that the where clause below also
                              // uses. The clause has no classId term, so the rows it selects are
                              // all of this user's cached statistics, whichever class they were
                              // loaded for.
                              for (MyCircleStatistic statistic : list) {
                                  statistic.setUserName(AuthProvider.INSTANCE.getUserName());
                              }
                              ProviderCriteria criteria = new ProviderCriteria("userName",
                                      AuthProvider.INSTANCE.getUserName());
                              BaseModelDao<MyCircleStatistic> modelDao = new BaseModelDao<>(
                                      MyCircleStatistic.class,
                                      criteria.getWhereClause(),
                                      criteria.getWhereParams());
                              modelDao.updateList(list);

                          }
                      })
                      .map(new Func1<BaseEntry<MyClusterMap>, ClusterForMobile>() {
                          // The statistics were already written in doOnNext. Only the cluster
                          // object is passed on to the subscriber.
                          @Override
                          public ClusterForMobile call(BaseEntry<MyClusterMap> res) {
                              return res.getData().getClusterForMobile();
                          }
                      });
    }

    /**
     * Returns the last-studied record for a circle. Only the envelope's error state is checked, so
     * when the data block is absent the observable emits null instead of failing.
     */
    @Override
    public Observable<MyLastStudyMap> getLastStudyCourseInfo(long circleId) {
        return getApi().getLastStudyCourseInfo(Config.RAW_API, circleId)
                      .doOnNext(new Action1<BaseEntry<MyLastStudyMap>>() {
                          @Override
                          public void call(BaseEntry<MyLastStudyMap> myLastStudyMapBaseEntry) {
                              myLastStudyMapBaseEntry.throwExceptionIfError();
                          }
                      })
                      .map(new Func1<BaseEntry<MyLastStudyMap>, MyLastStudyMap>() {
                          @Override
                          public MyLastStudyMap call(
                                  BaseEntry<MyLastStudyMap> myLastStudyMapBaseEntry) {
                              return myLastStudyMapBaseEntry.getData();
                          }
                      });
    }

    /**
     * Posts the off-last-study request for a circle and syllabus. On success the Void observable
     * emits a single null, so subscribers should treat onNext or onCompleted as success and
     * onError as failure.
     */
    @Override
    public Observable<Void> offLastStudy(long circleId, long syllabusId) {
        return getApi().offLastStudy(Config.RAW_API, circleId, syllabusId)
                      .doOnNext(new Action1<BaseEntry<Void>>() {
                          @Override
                          public void call(BaseEntry<Void> voidBaseEntry) {
                              voidBaseEntry.throwExceptionIfError();
                          }
                      })
                      .map(new Func1<BaseEntry<Void>, Void>() {
                          @Override
                          public Void call(BaseEntry<Void> voidBaseEntry) {
                              return null;
                          }
                      });
    }


    /**
     * Parses the raw cluster list JSON into a map from clusterId to a NewMyClusterInfo holding the
     * confineEnabled flag. For example, entries {clusterId:5, confineEnabled:true} and
     * {clusterId:7} give 5 → (true, 5) and 7 → (false, 7). Missing fields fall back to false and
     * -1, so two entries without clusterId share key -1 and the later one wins. Any exception,
     * such as unparsable or null text or a missing Data or list, is printed and null is returned.
     */
    public static Map<Long, NewMyClusterInfo> getMyClusterInfo(String json) {
        try {
            Map<Long, NewMyClusterInfo> lists = new HashMap<Long, NewMyClusterInfo>();
            JSONObject jsonmain;
            jsonmain = new JSONObject(json);

            JSONArray clusterArray = jsonmain.getJSONObject("Data")
                                            .getJSONArray("list");
            for (int i = 0; i < clusterArray.length(); i++) {
                JSONObject clusterJson = clusterArray.getJSONObject(i);
                boolean confineEnabled = false;
                // isNull is true both for a missing key and for an explicit JSON null. In either
                // case the default is kept instead of getBoolean throwing.
                if(!clusterJson.isNull("confineEnabled")){
                    confineEnabled = clusterJson.getBoolean("confineEnabled");
                }
                long id = -1;
                if(!clusterJson.isNull("clusterId")) {
                     id = clusterJson.getLong("clusterId");
                }
                NewMyClusterInfo info = new NewMyClusterInfo(confineEnabled, id);

                lists.put(id, info);
            }
            // An empty list also yields null. Callers therefore see null both for failure and for
            // no clusters, and never an empty map.
            return lists.size() == 0 ? null : lists;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Filters in place: from each cluster's statistic list, it removes every statistic whose
     * syllabusType matches none of the eight given strings. For example, with types [A, X, B] and
     * only A and B among the arguments: i=2 keeps B, i=1 removes X, i=0 keeps A, leaving [A, B]. A
     * null syllabusType matches nothing and is removed. All eight arguments must be non-null
     * because equals is called on them, and every cluster needs a non-null statistic info object.
     */
    public static void filterSyllabusType(String typeCourse,String typeDetect,
                                          String typeInter,String typeNorm,
                                          String typePropaganda,String typeSelect,
                                          String typeTrain,String typeExcellent,List<ClusterForMobile> list){

        // The outer loop only reads clusters. The list itself is never shrunk; only each cluster's
        // own statistic list changes.
        for (int position = list.size() - 1; position >= 0; position--) {
            ClusterForMobile cluster = list.get(position);
            List<MyCircleStatistic> myCircleStatistics = cluster.getMyCircleStatisticInfo()
                                                                        .getStatisticList();
            if ((myCircleStatistics == null) || (myCircleStatistics.isEmpty())) {
                continue;
            }
            int size = myCircleStatistics.size();
            // The backward walk matters here. Removing index i shifts only the elements after i,
            // which were already visited, so no statistic is skipped or checked twice.
            for (int i = size - 1; i >= 0; i--) {
                MyCircleStatistic statistic = myCircleStatistics.get(i);
                String syllabusType = statistic.getSyllabusType();
                if(!typeCourse.equals(syllabusType)&&!typeDetect.equals(syllabusType)
                        &&!typeInter.equals(syllabusType)&&!typeNorm.equals(syllabusType)
                        &&!typePropaganda.equals(syllabusType)&&!typeSelect.equals(syllabusType)
                        &&!typeTrain.equals(syllabusType)&&!typeExcellent.equals(syllabusType)){
                    myCircleStatistics.remove(i);
                }
            }
        }
    }


    /**
     * Fetches a course's content list for the current user, numbers and stamps each entry,
     * replaces the cached CourseContent rows for this user and course, and emits the list. When
     * the response holds no content list, nothing is cached and the map step emits a placeholder
     * list instead.
     */
    @Override
    public Observable<List<CourseContent>> getCourseInfo(final long courseId, final String courseName,
                                                         final long syllabusId) {
        return getApi().getCourseInfo(Config.RAW_API, AuthProvider.INSTANCE.getUserName(), courseId, syllabusId).doOnNext(new Action1<BaseEntry<CourseInfoEntry>>() {
             @Override
             public void call(BaseEntry<CourseInfoEntry> courseInfoEntryBaseEntry) {
                 courseInfoEntryBaseEntry.throwExceptionIfError();
                 if (courseInfoEntryBaseEntry.getData() == null) {
                     throw new EmptyDataException();
                 }
                 CourseInfoEntryMap courseInfoEntryMap = courseInfoEntryBaseEntry.getData().getCourseInfoEntryMap();
                 // getCourseInfoEntryMap() is dereferenced without a check. A response that has
                 // data but no entry map therefore fails here with NullPointerException, which
                 // arrives as onError.
                 CourseContentList courseContentList = courseInfoEntryBaseEntry.getData()
                                                                               .getCourseInfoEntryMap()
                                                                               .getCourseContentList();
                 if (courseContentList != null) {
                     List<CourseContent> courseContents = courseContentList.getCourseContents();
                     // Positions start at 1 and follow the server's order, so three contents get
                     // positionId 1, 2 and 3. courseName comes from the caller, not from the
                     // response.
                     int index = 1;
                     for (CourseContent content : courseContents) {
                         content.setPositionId(index);
                         content.setUserId(AuthProvider.INSTANCE.getUserName());
                         content.setCourseName(courseName);
                         index++;
                     }
                     // The cache key is the user name plus courseId, so all cached entries of this
                     // course for this user are handled as one set by updateList. syllabusId is
                     // not part of the key.
                     ProviderCriteria criteria = new ProviderCriteria().addEq("userName",
                                                                              AuthProvider.INSTANCE.getUserName())
                                                                       .addEq("courseId", courseId);
                     BaseModelDao<CourseContent> modelDao = new BaseModelDao<>(CourseContent.class,
                                                                               criteria.getWhereClause(),
                                                                               criteria.getWhereParams());
                     modelDao.updateList(courseContents);
                 }
             }
         })
                .map(new Func1<BaseEntry<CourseInfoEntry>, List<CourseContent>>() {
                    @Override
                    public List<CourseContent> call(BaseEntry<CourseInfoEntry> courseInfoEntryBaseEntry) {
                        // The map step runs only after doOnNext has passed, so getData() is
                        // non-null here and the same navigation is repeated on it.
                        CourseContentList courseContentList = courseInfoEntryBaseEntry.getData()
                                                                                      .getCourseInfoEntryMap()
                                                                                      .getCourseContentList();
                        if(courseContentList != null) {
                            return courseContentList.getCourseContents();
                        }else{
                            // With no content list, the result is a one-element list whose only
                            // item carries the envelope's code and no other content. A non-empty
                            // list is therefore not proof of real content, and subscribers should
                            // read the item's code in this case.
                            int code = courseInfoEntryBaseEntry.getCode();
                            List<CourseContent> contentList = new ArrayList<>();
                            CourseContent courseContent = new CourseContent();
                            courseContent.setCode(code);
                            contentList.add(courseContent);
                            return contentList;
                        }

                    }
                });
    }

    @Override
    public Observable<CourseContentSizeInfoMap> getCourseContentSizeInfo(String resourceIds) {
        return getApi().getCourseContentSizeInfo(Config.RAW_API, resourceIds)
                       .doOnNext(new Action1<BaseEntry<Void>>() {
                           @Override
                           public void call(BaseEntry<Void> voidBaseEntry) {
                               voidBaseEntry.throwExceptionIfError();
                               Void data = voidBaseEntry.getData();

                           }
                       })
                       .map(new Func1<BaseEntry<Void>, CourseContentSizeInfoMap>() {
                           @Override
                           public CourseContentSizeInfoMap call(BaseEntry<Void> voidBaseEntry) {
                               return null;
                           }
                       });
    }

    /**
     * Loads one page of the user's study-center courses for a circle and syllabus, stamps each
     * item with this request's values, writes the page to the local store, and emits the
     * StudyCenterInfo. isId chooses the category filter: categoryId taken from syllabusTypeId, or
     * categoryRemark taken from typeName.
     */
    @Override
    public Observable<StudyCenterInfo> getMyCourseList(int start, int limit, long circleId,
                                                       long syllabusId, String isCompleted,
                                                       String typeName, long syllabusTypeId,
                                                       boolean isId) {
        final String uid = AuthProvider.INSTANCE.getUserName();
        // These keys are the parameter names the API receives. start and limit page the list; for
        // example, start 20 with limit 20 asks for the second page of twenty.
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("circleId", circleId);
        params.put("syllabusId", syllabusId);
        params.put("isCompleted", isCompleted);

        // With isId, a syllabusTypeId of -1 sends no category parameter. Without isId, typeName ""
        // or "all" sends none, and any other value is sent as categoryRemark. In that branch
        // typeName must be non-null, because typeName.equals runs after the "" check.
        if (isId) {
            if (syllabusTypeId != -1) {
                params.put("categoryId", syllabusTypeId);
            }
        } else {
            if (!"".equals(typeName) && !typeName.equals("all")) {
                params.put("categoryRemark", typeName);
            }
        }

        return getApi().getMyCourseList(Config.RAW_API,
                params)
                       .doOnNext(new Action1<BaseEntry<StudyCenterEntryMap>>() {
                           @Override
                           public void call(BaseEntry<StudyCenterEntryMap> studyCenterEntryMapBaseEntry) {
                               studyCenterEntryMapBaseEntry.throwExceptionIfError();
                               if (studyCenterEntryMapBaseEntry.getData() == null) {
                                   throw new EmptyDataException();
                               }
                               StudyCenterInfo studyCenterInfo = studyCenterEntryMapBaseEntry.getData()
                                                                                             .getStudyCenterInfo();
                               // When the info or its list wrapper is missing, nothing is written.
                               // The map step still emits getStudyCenterInfo(), which may be null.
                               if (studyCenterInfo != null && studyCenterInfo.getStudyCenterList() != null) {
                                   List<StudyCenterForMobile> studyCenterForMobiles = studyCenterInfo.getStudyCenterList()
                                                                                                    .getStudyCenterForMobileList();
                                   if (studyCenterForMobiles != null && studyCenterForMobiles.size() > 0) {
                                       // Each row gets exactly the five values used in the
                                       // criteria below, so the rows written now are the rows that
                                       // this key selects next time.
                                       for (StudyCenterForMobile studyCenterForMobile : studyCenterForMobiles) {
                                           studyCenterForMobile.setUserName(uid);
                                           studyCenterForMobile.setProjectId(Config.getProjectId());
                                           studyCenterForMobile.setCircleId(circleId);
                                           studyCenterForMobile.setSyllabusId(syllabusId);
                                           studyCenterForMobile.setIsCompleted(isCompleted);
                                       }
                                   }
                                   // The category filter is not part of this key. Pages loaded for
                                   // different categories under the same user, project, circle,
                                   // syllabus and completion state therefore go to the same cached
                                   // set.
                                   ProviderCriteria criteria = new ProviderCriteria("userName",
                                                                                            uid)
                                                                                     .addEq("projectId",
                                                                                            Config.getProjectId())
                                                                                     .addEq("circleId",
                                                                                            circleId)
                                                                                     .addEq("syllabusId",
                                                                                            syllabusId)
                                                                                     .addEq("isCompleted",
                                                                                            isCompleted);
                                   BaseModelDao<StudyCenterForMobile> modelDao = new BaseModelDao<>(StudyCenterForMobile.class,
                                                                                                    criteria.getWhereClause(),
                                                                                                    criteria.getWhereParams());
                                   Log.e("TAG",
                                         "call: ----------------------" + isCompleted + "-------------" + (studyCenterForMobiles == null ? 0 : studyCenterForMobiles.size()));
                                   // The first page (start 0) uses plain updateList. Later pages
                                   // pass limit and start so the DAO knows which window of the
                                   // cached list the rows belong to; for example, limit 20 and
                                   // start 40 for the third page.
                                   if (start == 0) {
                                       modelDao.updateList(studyCenterForMobiles);
                                   } else {
                                       modelDao.updateList(studyCenterForMobiles, limit, start);
                                   }
                               }
                           }
                       })
                       .map(new Func1<BaseEntry<StudyCenterEntryMap>, StudyCenterInfo>() {
                           @Override
                           public StudyCenterInfo call(BaseEntry<StudyCenterEntryMap> studyCenterEntryMapBaseEntry) {
                               return studyCenterEntryMapBaseEntry.getData()
                                                                  .getStudyCenterInfo();
                           }
                       });
    }

    /**
     * Fetches a single live item, sending liveId under the courseId key. The item is stamped with
     * user, project, circle and syllabus like the study-center list, but nothing is written to the
     * local store here.
     */
    @Override
    public Observable<StudyCenterInfos> getLiveItme(long circleId, long syllabusId, long liveId) {
        final String uid = AuthProvider.INSTANCE.getUserName();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("syllabusId", syllabusId);
        params.put("courseId", liveId);

        return getApi().getLiveItmes(Config.RAW_API, params)
                       .doOnNext(new Action1<BaseEntry<StudyCentersEntryMap>>() {
                           @Override
                           public void call(BaseEntry<StudyCentersEntryMap> studyCenterMapBaseEntry) {
                               studyCenterMapBaseEntry.throwExceptionIfError();
                               if (studyCenterMapBaseEntry.getData() == null) {
                                   throw new EmptyDataException();
                               }
                               StudyCenterInfos studyCenterInfos = studyCenterMapBaseEntry.getData()
                                                                                          .getStudyCenterInfos();

                               // Both the info and its item must be present before stamping.
                               // Otherwise the step does nothing and the map step may emit null.
                               if (studyCenterInfos != null && studyCenterInfos.getStudyCenterList() != null) {
                                   StudyCenterForMobile studyCenterForMobile = studyCenterInfos.getStudyCenterList();
                                   studyCenterForMobile.setUserName(uid);
                                   studyCenterForMobile.setProjectId(Config.getProjectId());
                                   studyCenterForMobile.setCircleId(circleId);
                                   studyCenterForMobile.setSyllabusId(syllabusId);
                               }
                           }
                       })
                       .map(new Func1<BaseEntry<StudyCentersEntryMap>, StudyCenterInfos>() {
                           @Override
                           public StudyCenterInfos call(BaseEntry<StudyCentersEntryMap> studyCenterBaseEntry) {
                               return studyCenterBaseEntry.getData()
                                                          .getStudyCenterInfos();
                           }
                       });
    }

    /**
     * Loads a page of comments for a course, copies the total count onto each comment, caches the
     * page, and emits the comments. The request uses the userName argument, but stamping and the
     * cache key use AuthProvider's current user name. This step rejects only a missing data block;
     * throwExceptionIfError is not called. A null comment list wrapper or inner list fails with
     * NullPointerException.
     */
    @Override
    public Observable<List<CourseComment>> getCourseComment(final String userName, final long courseId,
                                                            final int start, final int limit) {
        return getApi().getCourseComment(Config.RAW_API, userName, courseId, start, limit)
                .doOnNext(new Action1<BaseEntry<CourseCommentEntry>>() {
                    @Override
                    public void call(BaseEntry<CourseCommentEntry> courseCommentEntryBaseEntry) {
                        if (courseCommentEntryBaseEntry.getData() == null) {
                            throw new EmptyDataException();
                        }
                        List<CourseComment> courseComments = courseCommentEntryBaseEntry.getData()
                                .getCourseCommentEntryMap()
                                .getCourseCommentList()
                                .getCourseComments();
                        // totalCount is the server's count for all comments of the course. Storing
                        // it on every comment lets any cached page report the overall total; for
                        // example, 45 comments with limit 20 give three pages whose items all
                        // carry 45.
                        int totalCount =  courseCommentEntryBaseEntry.getData().getCourseCommentEntryMap().getTotalCount();
                        for (CourseComment comment : courseComments) {
                            comment.setUid(AuthProvider.INSTANCE.getUserName());
                            comment.setCourseId(courseId);
                            comment.setTotalCount(totalCount);
                        }
                        // The key column here is userId, holding the current user name, narrowed
                        // by courseId. The other list caches in this class use a userName column.
                        ProviderCriteria criteria = new ProviderCriteria("userId",
                                AuthProvider.INSTANCE.getUserName())
                                .addEq("courseId", courseId);
                        BaseModelDao<CourseComment> modelDao = new BaseModelDao<>(
                                CourseComment.class, criteria.getWhereClause(),
                                criteria.getWhereParams());
                        // The paging rule matches getMyCourseList: start 0 goes through plain
                        // updateList, and later pages use the windowed form with limit and start.
                        if (start == 0) {
                            modelDao.updateList(courseComments);
                        } else {
                            modelDao.updateList(courseComments, limit, start);

                        }
                    }
                })
                .map(new Func1<BaseEntry<CourseCommentEntry>, List<CourseComment>>() {
                    @Override
                    public List<CourseComment> call(BaseEntry<CourseCommentEntry> courseCommentEntryBaseEntry) {
                        return courseCommentEntryBaseEntry.getData()
                                .getCourseCommentEntryMap()
                                .getCourseCommentList()
                                .getCourseComments();
                    }
                });
    }

    /**
     * Posts a reply to a comment as userName and emits the AddReplyResult. A missing data block
     * fails before map, so getData() is non-null there, while getReplyResult() may still be null.
     */
    @Override
    public Observable<AddReplyResult> replyComment(String userName, long commentId, String content) {
        return getApi().replyComment(Config.RAW_API, userName, commentId, content)
                .doOnNext(new Action1<BaseEntry<AddReplyResultMap>>() {
                    @Override
                    public void call(BaseEntry<AddReplyResultMap> addReplyResultMapBaseEntry) {
                        addReplyResultMapBaseEntry.throwExceptionIfError();
                        if (addReplyResultMapBaseEntry.getData() == null) {
                            throw new EmptyDataException();
                        }
                    }
                })
                .map(new Func1<BaseEntry<AddReplyResultMap>, AddReplyResult>() {
                    @Override
                    public AddReplyResult call(BaseEntry<AddReplyResultMap> addReplyResultMapBaseEntry) {
                        return addReplyResultMapBaseEntry.getData().getReplyResult();
                    }
                });
    }

    /**
     * Works the same as replyComment, but the reply targets responseId within commentId, and these
     * are passed in that order to replyToComment.
     */
    @Override
    public Observable<AddReplyResult> replyToComment(String userName, long responseId,
                                                     long commentId, String content) {
        return getApi().replyToComment(Config.RAW_API, userName,  responseId, commentId,content)
                .doOnNext(new Action1<BaseEntry<AddReplyResultMap>>() {
                    @Override
                    public void call(BaseEntry<AddReplyResultMap> addReplyResultMapBaseEntry) {
                        addReplyResultMapBaseEntry.throwExceptionIfError();
                        if (addReplyResultMapBaseEntry.getData() == null) {
                            throw new EmptyDataException();
                        }
                    }
                })
                .map(new Func1<BaseEntry<AddReplyResultMap>, AddReplyResult>() {
                    @Override
                    public AddReplyResult call(BaseEntry<AddReplyResultMap> addReplyResultMapBaseEntry) {
                        return addReplyResultMapBaseEntry.getData().getReplyResult();
                    }
                });
    }

    /**
     * Deletes a comment as the given user and emits null on success. None of the three delete
     * methods here removes cached CourseComment rows, so cached pages keep the item until
     * getCourseComment rewrites them.
     */
    @Override
    public Observable<Void> deleteComment(String userName, long responseId) {
          return getApi().deleteComment(Config.RAW_API, userName, responseId)
                  .doOnNext(new Action1<BaseEntry<Void>>() {
                      @Override
                      public void call(BaseEntry<Void> voidBaseEntry) {
                          voidBaseEntry.throwExceptionIfError();
                      }
                  })
                  .map(new Func1<BaseEntry<Void>, Void>() {
                      @Override
                      public Void call(BaseEntry<Void> voidBaseEntry) {
                          return null;
                      }
                  });
    }

    /**
     * Deletes the comment response with this id as userName. It follows the same envelope check
     * and null emission as deleteComment.
     */
    @Override
    public Observable<Void> deleteCommentResponse(String userName, long id) {


        return getApi().deleteCommentResponse(Config.RAW_API, userName, id).doOnNext(new Action1<BaseEntry<Void>>() {
            @Override
            public void call(BaseEntry<Void> voidBaseEntry) {
                voidBaseEntry.throwExceptionIfError();
            }
        }).map(new Func1<BaseEntry<Void>, Void>() {
            @Override
            public Void call(BaseEntry<Void> voidBaseEntry) {
                return null;
            }
        });
    }

    /**
     * Unlike the two deletes above, the user name comes from AuthProvider rather than from a
     * parameter.
     */
    @Override
    public Observable<Void> deleteReply(long id) {
        return getApi().deleteReply(Config.RAW_API,AuthProvider.INSTANCE.getUserName(),id).doOnNext(new Action1<BaseEntry<Void>>() {
            @Override
            public void call(BaseEntry<Void> voidBaseEntry) {
                voidBaseEntry.throwExceptionIfError();
            }
        }).map(new Func1<BaseEntry<Void>, Void>() {
            @Override
            public Void call(BaseEntry<Void> voidBaseEntry) {
                return null;
            }
        });
    }

    /**
     * Adds a comment to a course as userId and emits null on success. Nothing is cached here, so
     * the new comment shows up in the local store only after getCourseComment reloads that page.
     */
    @Override
    public Observable<Void> addComment(final String userId, final long courseId, final String message) {
        return getApi().addComment(Config.RAW_API, userId, courseId, message)
                .doOnNext(new Action1<BaseEntry<Void>>() {
                    @Override
                    public void call(BaseEntry<Void> voidBaseEntry) {
                        voidBaseEntry.throwExceptionIfError();

                    }
                })
                .map(new Func1<BaseEntry<Void>, Void>() {
                    @Override
                    public Void call(BaseEntry<Void> voidBaseEntry) {
                        return null;
                    }
                });
    }

    /**
     * Uses the same request as getCourseInfo but caches and emits the course description instead
     * of the content list. Only a null data block is rejected here; the envelope's error state is
     * not checked in this step. Because executeSingle returns one row, at most the first cached
     * description for this user and course is deleted before the new one is saved.
     */
    @Override
    public Observable<CourseInfoEntryMap> getCourseIntroduction(final long courseId, long syllabusId) {
        return getApi().getCourseInfo(Config.RAW_API, AuthProvider.INSTANCE.getUserName(), courseId, syllabusId).doOnNext(new Action1<BaseEntry<CourseInfoEntry>>() {
             @Override
             public void call(BaseEntry<CourseInfoEntry> courseInfoEntryBaseEntry) {
                 if (courseInfoEntryBaseEntry.getData() == null) {
                     throw new EmptyDataException();
                 }
                 // getCourseInfoEntryMap() is dereferenced without a check, so a data block
                 // without an entry map fails here with NullPointerException.
                 CourseInfo courseInfo = courseInfoEntryBaseEntry.getData()
                                                                 .getCourseInfoEntryMap()
                                                                 .getCourseInfo();
                 if (courseInfo != null) {
                     courseInfo.setUserId(AuthProvider.INSTANCE.getUserName());

                     ProviderCriteria criteria = new ProviderCriteria("userName",
                                                                              AuthProvider.INSTANCE.getUserName())
                                                                       .addEq("courseId", courseId);
                     // The existing cached description for this user and course is found first so
                     // it can be deleted before the new one is saved.
                     CourseInfo courseInfoTmp = new Select().from(CourseInfo.class)
                                                            .where(criteria.getWhereClause(),
                                                                   criteria.getWhereParams())
                                                            .executeSingle();
                     // beginTransaction, setTransactionSuccessful and endTransaction must stay in
                     // this order. Without setTransactionSuccessful, endTransaction rolls back
                     // both the delete and the save.
                     ActiveAndroid.beginTransaction();
                     if (courseInfoTmp != null) {
                         courseInfoTmp.delete();
                     }
                     courseInfo.save();
                     ActiveAndroid.setTransactionSuccessful();
                     ActiveAndroid.endTransaction();
                 }
             }
         })
                .map(new Func1<BaseEntry<CourseInfoEntry>, CourseInfoEntryMap>() {
                    @Override
                    public CourseInfoEntryMap call(BaseEntry<CourseInfoEntry> courseInfoBaseEntry) {

                        // Emits the entry map only when it holds a course description, and null
                        // otherwise, which subscribers must handle.
                        if(courseInfoBaseEntry.getData().getCourseInfoEntryMap().getCourseInfo() != null){
                            return courseInfoBaseEntry.getData().getCourseInfoEntryMap();
                        }else{
                            return null;
                        }
                    }
                });

    }

    /**
     * Fetches the course progress list for userName. An error envelope fails through
     * throwExceptionIfError, and a missing data block is emitted as null.
     */
    @Override
    public Observable<CourseProgressListEnty> getProgressList(String userName) {
        return getApi().getCourseProgress(Config.RAW_API, userName)
                       .doOnNext(new Action1<BaseEntry<CourseProgressListEnty>>() {
                           @Override
                           public void call(BaseEntry<CourseProgressListEnty> courseProgressListEntyBaseEntry) {
                               courseProgressListEntyBaseEntry.throwExceptionIfError();
                           }
                       })
                       .map(new Func1<BaseEntry<CourseProgressListEnty>, CourseProgressListEnty>() {
                           @Override
                           public CourseProgressListEnty call(BaseEntry<CourseProgressListEnty> courseProgressListEntyBaseEntry) {
                               return courseProgressListEntyBaseEntry.getData();
                           }
                       });
    }

    /**
     * Loads one page of selectable courses and emits a CourseTotalInfo built from it; nothing is
     * cached. With isCourseId false, categoryRemark is always put into the parameters. With true,
     * categoryId is sent unless courseParentId is "0", and courseParentId must then be non-null
     * because equals is called on it.
     */
    @Override
    public Observable<CourseTotalInfo> getResSelectionCourseInPage(long syllabusId, long circleId,
                                                                   int start, int limit,
                                                                   String courseParentId,
                                                                   String courseRemarkId,
                                                                   boolean isCourseId) {
        final String uid = AuthProvider.INSTANCE.getUserName();
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("syllabusId", syllabusId);
        params.put("username", uid);
        params.put("start", start);
        params.put("limit", limit);
        if (!isCourseId) {
            params.put("categoryRemark", courseRemarkId);
        } else {
            if (!courseParentId.equals("0")) {
                params.put("categoryId", courseParentId);
            }
        }

        return getApi().getResSelectionCourseInPage(Config.RAW_API, params)
                       .doOnNext(new Action1<BaseEntry<CircleCourseEntryMap>>() {
                           @Override
                           public void call(BaseEntry<CircleCourseEntryMap> circleCourseInfoBaseEntry) {
                               circleCourseInfoBaseEntry.throwExceptionIfError();
                               if (circleCourseInfoBaseEntry.getData() == null) {
                                   throw new BizException();
                               }
                           }
                       })
                       .map(new Func1<BaseEntry<CircleCourseEntryMap>, CourseTotalInfo>() {
                           @Override
                           public CourseTotalInfo call(BaseEntry<CircleCourseEntryMap> circleCourseInfoBaseEntry) {
                               // These checks repeat the doOnNext checks on the same envelope, so
                               // map never works on a null data block.
                               circleCourseInfoBaseEntry.throwExceptionIfError();
                               if (circleCourseInfoBaseEntry.getData() == null) {
                                   throw new BizException();
                               }
                               // A fresh CourseTotalInfo is built instead of returning the
                               // response object, so only the fields copied below reach the
                               // caller.
                               CourseTotalInfo result = new CourseTotalInfo();
                               CircleCourseInfo circleCourseInfo = circleCourseInfoBaseEntry.getData()
                                                                                            .getCircleCourseInfo();
                               if (circleCourseInfo != null && circleCourseInfo.getCircleCourseList() != null) {
                                   List<CircleCourse> circleCourses = circleCourseInfo.getCircleCourseList()
                                                                                      .getCircleCourseList();
                                   if (circleCourses != null && circleCourses.size() > 0) {
                                       // Each course is stamped with this request's user, project,
                                       // syllabus and circle, with courseParentId as its category.
                                       // beforeSelected records the selected flag as it was
                                       // received from the server.
                                       for (CircleCourse circleCourse : circleCourses) {
                                           circleCourse.setUserName(uid);
                                           circleCourse.setProjectId(Config.getProjectId());
                                           circleCourse.setSyllabusId(syllabusId);
                                           circleCourse.setCircleId(circleId);
                                           circleCourse.setCategoryId(courseParentId);
                                           circleCourse.setBeforeSelected(circleCourse.isSelected());
                                       }
                                       // dataList is set only for a non-empty course list.
                                       // Otherwise the result keeps CourseTotalInfo's own default.
                                       result.setDataList(circleCourses);
                                   }

                               }
                               // Without course info, the result carries neither totalCount nor
                               // assessmentRequire.
                               if (circleCourseInfo == null) {
                                   return result;
                               }
                               result.setTotalCount(circleCourseInfoBaseEntry.getData()
                                                                             .getCircleCourseInfo()
                                                                             .getTotalCount());
                               result.setAssessmentRequire(circleCourseInfoBaseEntry.getData()
                                                                                    .getCircleCourseInfo()
                                                                                    .getAssessmentRequire());
                               // All three conditions guard the nested list. If any part is
                               // missing or the list is empty, syllabusResIdList is left unset on
                               // the result.
                               if(circleCourseInfoBaseEntry.getData().getCircleCourseInfo().getSyllabusIdList() != null
                                  &&circleCourseInfoBaseEntry.getData().getCircleCourseInfo().getSyllabusIdList().getSyllabusResIdList() != null
                                  && circleCourseInfoBaseEntry.getData()
                                          .getCircleCourseInfo()
                                          .getSyllabusIdList()
                                          .getSyllabusResIdList().size() > 0){
                                   // The resource ids are copied into a new list, so later changes
                                   // to the result's list do not touch the list held by the
                                   // response object.
                                   List<Long> syllabusResIds = new ArrayList<>();
                                   syllabusResIds.addAll(circleCourseInfoBaseEntry.getData().getCircleCourseInfo().getSyllabusIdList().getSyllabusResIdList());
                                   result.setSyllabusResIdList(syllabusResIds);
                               }
                               return result;
                           }
                       });
    }

    /**
     * Builds the selection page's category model from three sources: the raw category JSON that
     * flatMap receives, the selected-course length info, and the first twenty selectable courses
     * without a category filter. Both extra calls are synchronous inside flatMap, so a
     * BizException or error envelope from either ends the stream with onError. JSON problems in
     * the category text are only printed; categoryInfoList is left unset and the map is still
     * emitted.
     */
    @Override
    public Observable<CategoryMap> getSelectionCourseCategoryList(final long circleId,
                                                                  final long syllabusId) {
        return getApi().getSelCourseCategoryList(Config.RAW_API, false, syllabusId)
                       .flatMap(new Func1<String, Observable<CategoryMap>>() {
                           @Override
                           public Observable<CategoryMap> call(String data) {
                               CategoryMap categoryMap = new CategoryMap();
                               // getSelectedCourseLength throws instead of returning null when the
                               // data block is missing. This null check therefore covers only data
                               // with no length info. getSelectedCourseIdList() must be non-null
                               // whenever length info exists.
                               CourseLengthInfo courseLengthInfo = getSelectedCourseLength(circleId,
                                                                                                               syllabusId);
                               if (courseLengthInfo != null) {
                                   categoryMap.setTotalCourseLength(courseLengthInfo.getTotalLength());
                                   categoryMap.setMinTotalLength(courseLengthInfo.getMinTotalLength());
                                   categoryMap.setCourseIdList(courseLengthInfo.getSelectedCourseIdList().getCourseIdList());
                               }

                               // Start 0, limit 20 and category "0" request the first twenty
                               // courses with no categoryId parameter. Passing false also writes
                               // that page to the CircleCourse cache under category "0".
                               CircleCourseInfo courseInfo = getResSelectionCourse(circleId, syllabusId, 0, 20, "0", false);
                               if (courseInfo != null) {
                                   categoryMap.setAssessmentRequire(courseInfo.getAssessmentRequire());
                                   // This overwrites the course id list set from the length info
                                   // above. When both sources return, the selection page's list
                                   // is the one kept.
                                   categoryMap.setCourseIdList(courseInfo.getCourseIdList().getCourseIdList());
                                   // getCourseIdList() and getSyllabusIdList() are dereferenced
                                   // without checks. Course info that lacks either wrapper fails
                                   // with NullPointerException, ending the stream.
                                   categoryMap.setSyllabusResIdList(courseInfo.getSyllabusIdList().getSyllabusResIdList());
                                   // getSaveCourseCategory pairs each course whose id is in the
                                   // course id list with its syllabus resource id.
                                   categoryMap.setSaveCourseCategoryList(getSaveCourseCategory(courseInfo));
                               }

                               // Null or empty text skips parsing. The length and course values
                               // set above are still emitted, just without a category list.
                               if (data != null && !"".equals(data)) {
                                   try {
                                       JSONObject jsonObject = new JSONObject(data);
                                       int code = jsonObject.getInt("Code");
                                       // The path Data → map → categoryList → list must exist.
                                       // getJSONObject and getJSONArray throw JSONException on a
                                       // missing level, which the catch below absorbs.
                                       JSONArray dataArray = jsonObject.getJSONObject("Data")
                                                                       .getJSONObject("map")
                                                                       .getJSONObject("categoryList")
                                                                       .getJSONArray("list");
                                       List<CategoryInfo> info = new ArrayList<>();
                                       if (dataArray != null && dataArray.length() > 0) {
                                           for (int i = 0; i < dataArray.length(); i++) {
                                               JSONObject dataObject = dataArray.getJSONObject(i);
                                               // Each entry needs both categoryName and categoryId.
                                               // info is only set after the loop, so one bad entry
                                               // drops the whole list, not just that entry.
                                               String categoryName = dataObject.getString(
                                                       "categoryName");
                                               int categoryId = dataObject.getInt("categoryId");
                                               CategoryInfo categoryInfo = new CategoryInfo();
                                               categoryInfo.setCategoryName(categoryName);
                                               categoryInfo.setCategoryId(categoryId);
                                               info.add(categoryInfo);
                                           }

                                       }
                                       categoryMap.setCategoryInfoList(info);
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }

                               // The map is emitted even when parsing failed, so each response
                               // yields exactly one CategoryMap.
                               return Observable.just(categoryMap);
                           }
                       });
    }

    /**
     * Follows the same flow as getSelectionCourseCategoryList but reads categoryRemarkList, whose
     * entries are plain strings rather than objects. As there, when both sources return, the
     * selection page's course id list replaces the one from the length info.
     */
    @Override
    public Observable<CategoryMap> getSelectionCourseModuleList(final long circleId,
                                                                final long syllabusId) {
        return getApi().getCourseModuleList(Config.RAW_API, false, syllabusId)
                       .flatMap(new Func1<String, Observable<CategoryMap>>() {
                           @Override
                           public Observable<CategoryMap> call(String data) {
                               CategoryMap categoryMap = new CategoryMap();
                               CourseLengthInfo courseLengthInfo = getSelectedCourseLength(circleId,
                                                                                                               syllabusId);
                               if (courseLengthInfo != null) {
                                   categoryMap.setTotalCourseLength(courseLengthInfo.getTotalLength());
                                   categoryMap.setMinTotalLength(courseLengthInfo.getMinTotalLength());
                                   categoryMap.setCourseIdList(courseLengthInfo.getSelectedCourseIdList().getCourseIdList());
                               }

                               CircleCourseInfo courseInfo = getResSelectionCourse(circleId, syllabusId, 0, 20, "0", false);
                               if (courseInfo != null) {
                                   categoryMap.setAssessmentRequire(courseInfo.getAssessmentRequire());
                                   categoryMap.setCourseIdList(courseInfo.getCourseIdList().getCourseIdList());
                                   categoryMap.setSyllabusResIdList(courseInfo.getSyllabusIdList().getSyllabusResIdList());
                                   categoryMap.setSaveCourseCategoryList(getSaveCourseCategory(courseInfo));
                               }

                               if (data != null && !"".equals(data)) {
                                   try {
                                       JSONObject jsonObject = new JSONObject(data);
                                       int code = jsonObject.getInt("Code");
                                       JSONArray dataArray = jsonObject.getJSONObject("Data")
                                                                       .getJSONObject("map")
                                                                       .getJSONObject("categoryRemarkList")
                                                                       .getJSONArray("list");
                                       List<CategoryInfo> info = new ArrayList<>();
                                       if (dataArray != null && dataArray.length() > 0) {
                                           for (int i = 0; i < dataArray.length(); i++) {
                                               // Each entry is cast to String, and a non-string
                                               // element throws ClassCastException, which the catch
                                               // absorbs, leaving no list. The id is the index, so
                                               // ["A", "B"] gives ids 0 and 1; these are positions
                                               // in this response, not server ids.
                                               String categoryName = (String) dataArray.get(i);
                                               CategoryInfo categoryInfo = new CategoryInfo();
                                               categoryInfo.setCategoryName(categoryName);
                                               categoryInfo.setCategoryId(i);
                                               info.add(categoryInfo);
                                           }

                                       }
                                       categoryMap.setCategoryInfoList(info);

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }

                               return Observable.just(categoryMap);
                           }
                       });
    }

    //从 CircleCourseInfo 中筛选出 id 在 CourseIdList 里的课程,存进 SaveCourseCategory
    private List<SaveCourseCategory> getSaveCourseCategory(CircleCourseInfo courseInfo) {
        // The course list wrapper and the course id list of courseInfo must both be non-null.
        // List.contains uses Long.equals, so ids match by value. For example, courses (id 1,
        // resource 10) and (id 2, resource 20) with id list [2] give one SaveCourseCategory (20,
        // 2). The output follows the course list order, and a course listed twice is added twice.
        List<SaveCourseCategory> saveCourseCategoryList = new ArrayList<>();
        List<CircleCourse> circleCourseList = courseInfo.getCircleCourseList()
                                                        .getCircleCourseList();
        List<Long> courseIdList = courseInfo.getCourseIdList()
                                            .getCourseIdList();

        if (circleCourseList != null && circleCourseList.size() > 0) {
            for (CircleCourse circleCourse : circleCourseList) {
                Long courseId = circleCourse.getCourseId();
                Long syllabusResourceId = circleCourse.getSyllabusResourceId();
                if (courseIdList.contains(courseId)) {
                    saveCourseCategoryList.add(new SaveCourseCategory(syllabusResourceId, courseId));
                }
            }
        }

        return saveCourseCategoryList;
    }

    /**
     * Collects course ids in list order. list must be non-null, and an empty list gives an empty
     * result.
     */
    private List<Long> getCourseIDList(List<CircleCourse> list) {
        List<Long> courseIdList = new ArrayList<>();
        for (CircleCourse circleCourse : list) {
            courseIdList.add(circleCourse.getCourseId());
        }
        return courseIdList;
    }

    /**
     * Fetches the module selection bean for a syllabus, then overwrites its total length, minimum
     * length and course id list in place with values from a synchronous getSelectedCourseLength
     * call. The emitted bean therefore carries the length service's figures. That blocking call
     * runs on the thread delivering the response, and its BizException reaches onError.
     * getData().getMap() is used without null checks.
     */
    @Override
    public Observable<CourseModuleSelectionBean> getSelectionCourseModuleList(final long userName,
                                                                              final long circleId,
                                                                              final long syllabusId) {
        return getApi().getSelectionCourseModuleList(Config.RAW_API, syllabusId, userName)
                       .doOnNext(new Action1<BaseEntry<CourseModuleSelectionBean>>() {
                           @Override
                           public void call(BaseEntry<CourseModuleSelectionBean> result) {
                               result.throwExceptionIfError();
                               CourseLengthInfo courseLengthInfo = getSelectedCourseLength(circleId,
                                                                                                               syllabusId);
                               if (courseLengthInfo != null) {
                                   result.getData().getMap()
                                         .setTotalCourseLength(courseLengthInfo.getTotalLength());
                                   result.getData().getMap().setMinTotalLength(courseLengthInfo.getMinTotalLength());
                                   result.getData().getMap().setCourseIdList(courseLengthInfo.getSelectedCourseIdList().getCourseIdList());
                               }
                           }
                       })
                       .map(new Func1<BaseEntry<CourseModuleSelectionBean>, CourseModuleSelectionBean>() {
                           @Override
                           public CourseModuleSelectionBean call(BaseEntry<CourseModuleSelectionBean> courseLengthInfoBaseEntry) {
                               return courseLengthInfoBaseEntry.getData();
                           }
                       });

    }

    /**
     * Fetches the category list as raw JSON and parses it into a CategoryMap. A Code of 108 posts
     * a "mutual_login" event with true on the EventBus and emits a CategoryMap with no categories,
     * whatever else the response holds. Null or empty text and JSON errors also emit a map without
     * a category list, so malformed content never reaches onError.
     */
    @Override
    public Observable<CategoryMap> getSelCourseCategoryList(boolean isId, long syllabusId) {

        return getApi().getSelCourseCategoryList(Config.RAW_API, isId, syllabusId)
                       .flatMap(new Func1<String, Observable<CategoryMap>>() {
                           @Override
                           public Observable<CategoryMap> call(String data) {
                               CategoryMap result = new CategoryMap();
                               if (data != null && !"".equals(data)) {
                                   try {
                                       JSONObject jsonObject = new JSONObject(data);
                                       int code = jsonObject.getInt("Code");
                                       if (code == 108) {
                                           EventBus.postEvent("mutual_login",true);
                                       }else{
                                           JSONArray dataArray = jsonObject.getJSONObject("Data")
                                                   .getJSONObject("map")
                                                   .getJSONObject(
                                                           "categoryList")
                                                   .getJSONArray("list");
                                           List<CategoryInfo> info = new ArrayList<>();
                                           if (dataArray != null && dataArray.length() > 0) {
                                               for (int i = 0; i < dataArray.length(); i++) {
                                                   // Each category needs both keys. info is set only
                                                   // after the loop, so one entry that fails getString
                                                   // or getInt discards all of them.
                                                   JSONObject dataObject = dataArray.getJSONObject(
                                                           i);
                                                   String categoryName = dataObject.getString("categoryName");
                                                   int categoryId = dataObject.getInt("categoryId");
                                                   CategoryInfo categoryInfo = new CategoryInfo();
                                                   categoryInfo.setCategoryName(categoryName);
                                                   categoryInfo.setCategoryId(categoryId);
                                                   info.add(categoryInfo);
                                               }

                                           }
                                           result.setCategoryInfoList(info);
                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }

                               return Observable.just(result);
                           }
                       });


    }


    /**
     * Fetches the category remarks as raw JSON. Each string entry becomes a CategoryInfo whose id
     * is its index, as in getSelectionCourseModuleList. No Code check is made here. A response
     * without the Data → map → categoryRemarkList → list path only prints the exception and emits
     * a CategoryMap with no list.
     */
    @Override
    public Observable<CategoryMap> getCourseModuleList(boolean isId, long syllabusId) {
        return getApi().getCourseModuleList(Config.RAW_API, isId, syllabusId)
                       .flatMap(new Func1<String, Observable<CategoryMap>>() {
                           @Override
                           public Observable<CategoryMap> call(String data) {
                               CategoryMap result = new CategoryMap();
                               if (data != null && !"".equals(data)) {
                                   try {
                                       JSONObject jsonObject = new JSONObject(data);
                                       JSONArray dataArray = jsonObject.getJSONObject("Data")
                                                                       .getJSONObject("map")
                                                                       .getJSONObject(
                                                                               "categoryRemarkList")
                                                                       .getJSONArray("list");
                                       List<CategoryInfo> info = new ArrayList<>();
                                       if (dataArray != null && dataArray.length() > 0) {
                                           for (int i = 0; i < dataArray.length(); i++) {
                                               String categoryName = (String) dataArray.get(i);
                                               CategoryInfo categoryInfo = new CategoryInfo();
                                               categoryInfo.setCategoryName(categoryName);
                                               categoryInfo.setCategoryId(i);
                                               info.add(categoryInfo);
                                           }

                                       }
                                       result.setCategoryInfoList(info);

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }

                               return Observable.just(result);
                           }
                       });
    }

    /**
     * Removes a selected resource for the current user. type "courseCategory" calls the
     * course-category endpoint, which also receives courseId. Any other type, including null since
     * the literal is on the left of equals, calls the plain endpoint, and courseId is not sent.
     * Both branches emit null on success.
     */
    @Override
    public Observable<Void> delResourceSelection(long circleId, long syllabusId, long resourceId,
                                                 long courseId, String type) {
        if ("courseCategory".equals(type)) {

            return getApi().courseCadelResourceSelection(Config.RAW_API,AuthProvider.INSTANCE.getUserName(), circleId, syllabusId, resourceId, courseId)
                    .doOnNext(new Action1<BaseEntry<Void>>() {
                        @Override
                        public void call(BaseEntry<Void> voidBaseEntry) {
                            voidBaseEntry.throwExceptionIfError();
                        }
                    })
                    .map(new Func1<BaseEntry<Void>, Void>() {
                        @Override
                        public Void call(BaseEntry<Void> voidBaseEntry) {
                            return null;
                        }
                    });
        } else {
            return getApi().delResourceSelection(Config.RAW_API, AuthProvider.INSTANCE.getUserName(), circleId, syllabusId, resourceId)
                           .doOnNext(new Action1<BaseEntry<Void>>() {
                               @Override
                               public void call(BaseEntry<Void> voidBaseEntry) {
                                   voidBaseEntry.throwExceptionIfError();
                               }
                           })
                           .map(new Func1<BaseEntry<Void>, Void>() {
                               @Override
                               public Void call(BaseEntry<Void> voidBaseEntry) {
                                   return null;
                               }
                           });
        }

    }

    /**
     * Saves the selected resources with the same branch rule on type as delResourceSelection;
     * courseIds is sent only to the course-category endpoint. Unlike the delete, the envelope
     * itself is emitted, so callers can read its code and message.
     */
    @Override
    public Observable<BaseEntry<Void>> saveResourceSelection(long circleId, long syllabusId,
                                                             String contentIds, String type, String courseIds) {
        final String userName = AuthProvider.INSTANCE.getUserName();
        if ("courseCategory".equals(type)) {

            return getApi().saveCourseResourceSelection(Config.RAW_API, userName, circleId,
                                                        syllabusId,
                                                        contentIds, courseIds)
                           .doOnNext(new Action1<BaseEntry<Void>>() {
                               @Override
                               public void call(BaseEntry<Void> voidBaseEntry) {
                                   voidBaseEntry.throwExceptionIfError();
                               }
                           })
                           .map(new Func1<BaseEntry<Void>, BaseEntry<Void>>() {
                               @Override
                               public BaseEntry<Void> call(BaseEntry<Void> voidBaseEntry) {
                                   return voidBaseEntry;
                               }
                           });
        } else {
            return getApi().saveResourceSelection(Config.RAW_API, userName, circleId, syllabusId,
                                                  contentIds)
                           .doOnNext(new Action1<BaseEntry<Void>>() {
                               @Override
                               public void call(BaseEntry<Void> voidBaseEntry) {
                                   voidBaseEntry.throwExceptionIfError();
                               }
                           })
                           .map(new Func1<BaseEntry<Void>, BaseEntry<Void>>() {
                               @Override
                               public BaseEntry<Void> call(BaseEntry<Void> voidBaseEntry) {
                                   return voidBaseEntry;
                               }
                           });
        }

    }

    /**
     * Builds a form-urlencoded body by joining entries as key=value with &; for example, a map
     * holding a=1 gives a=1. Entry order follows HashMap iteration, not insertion. Keys and values
     * are appended as they are, with no encoding step, so callers must pass values that are
     * already form-encoded. A null value is appended as the text null. A null or empty map gives
     * an empty body.
     */
    public RequestBody getRequestBody(HashMap<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer();

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                stringBuffer.append(key);
                stringBuffer.append("=");
                stringBuffer.append(value);
                stringBuffer.append("&");
            }
        }
        // drop the trailing "&"
        String s = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                                  s);
    }

    /**
     * Blocking call that returns the course length info for a circle and syllabus. A missing data
     * block throws BizException, so null is returned only when the data holds no length info. The
     * selection-page methods call it inside flatMap and doOnNext, so it runs on the thread
     * delivering their responses.
     */
    @Override
    public CourseLengthInfo getSelectedCourseLength(long circleId, long syllabusId) {
        BaseEntry<CourseLengthInfoMap> courseLengthInfo = getApi().getSelectedCourseLength(Config.RAW_API, circleId, syllabusId);
        courseLengthInfo.throwExceptionIfError();
        if (courseLengthInfo.getData() == null) {
            throw new BizException();
        }
        return courseLengthInfo.getData().getCourseLengthInfo();
    }

    /**
     * Blocking call that fetches one page of selectable courses and stamps each with this
     * request's user, project, syllabus and circle, using the courseId string as the category. It
     * caches the page only when isSelectionCourse is false. courseId must be non-null because
     * equals is called on it. It returns null when the data block has no course info.
     */
    @Override
    public CircleCourseInfo getResSelectionCourse(long circleId, long syllabusId, int start,
                                                  int limit, String courseId, final boolean isSelectionCourse) {
        final String uid = AuthProvider.INSTANCE.getUserName();
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        params.put("circleId", circleId);
        params.put("syllabusId", syllabusId);
        params.put("username", uid);
        // "0" means no category filter, so the request then carries no categoryId.
        if (!courseId.equals("0")) {
            params.put("categoryId", courseId);
        }

        BaseEntry<CircleCourseEntryMap> circleCourseEntryMapBaseEntry = getApi().getResSelectionCourse(Config.RAW_API, params);

        // The error state is checked first, then a missing data block becomes BizException,
        // matching getSelectedCourseLength.
        circleCourseEntryMapBaseEntry.throwExceptionIfError();
        if (circleCourseEntryMapBaseEntry.getData() == null) {
            throw new BizException();
        }
        CircleCourseInfo circleCourseInfo = circleCourseEntryMapBaseEntry.getData()
                                                                             .getCircleCourseInfo();
        // When course info, its list wrapper or the list itself is missing or empty, nothing is
        // stamped or cached, and circleCourseInfo is returned as it is.
        if (circleCourseInfo != null && circleCourseInfo.getCircleCourseList() != null) {
            List<CircleCourse> circleCourses = circleCourseInfo.getCircleCourseList()
                                                               .getCircleCourseList();
            if (circleCourses != null && circleCourses.size() > 0) {
                for (CircleCourse circleCourse : circleCourses) {
                    circleCourse.setUserName(uid);
                    circleCourse.setProjectId(Config.getProjectId());
                    circleCourse.setSyllabusId(syllabusId);
                    circleCourse.setCircleId(circleId);
                    circleCourse.setCategoryId(courseId);
                }

                // Passing true returns the stamped courses without touching the cache; only false
                // writes them.
                if (isSelectionCourse == false) {
                    ProviderCriteria criteria = new ProviderCriteria("userName", uid)
                                                                      .addEq("projectId",
                                                                             Config.getProjectId())
                                                                      .addEq("circleId", circleId)
                                                                      .addEq("syllabusId",
                                                                             syllabusId);

                    // This adds categoryId whenever courseId is non-empty, including "0". That
                    // matches the stamp above, so rows fetched without a filter are cached under
                    // the category "0" and stay apart from each real category.
                    if (!TextUtils.isEmpty(courseId)) {
                        criteria.addEq("categoryId", courseId);
                    }

                    BaseModelDao<CircleCourse> modelDao = new BaseModelDao<>(CircleCourse.class,
                                                                             criteria.getWhereClause(),
                                                                             criteria.getWhereParams());
                    modelDao.updateList(circleCourses);
                }

            }
        }

        return circleCourseInfo;
    }


    /**
     * Loads a page of notices or plans of type nPType for a circle, stamps each with userName,
     * circleId and the type, and caches the page under those three values. userName is not sent to
     * the API. A missing data block, entry list, inner entry or list makes the step return without
     * caching instead of throwing. The map step then emits the entry list, or null.
     */
    @Override
    public Observable<NoticeAndPlanEntryMap.NoticeAndPlanEntryList> getNoticeOrPlan(final String userName,
                                                             final long circleId, final int start,
                                                             final int limit, final String nPType) {
        return getApi().getNoticeAndPlan(Config.RAW_API, circleId, nPType, start,limit)
                .doOnNext(new Action1<BaseEntry<NoticeAndPlanEntryMap>>() {
                    @Override
                    public void call(BaseEntry<NoticeAndPlanEntryMap> noticeAndPlanBean) {
                        noticeAndPlanBean.throwExceptionIfError();
                        NoticeAndPlanEntryMap plan = noticeAndPlanBean.getData();
                        if (plan == null || plan.getNoticeAndPlanEntryList() == null || plan
                                .getNoticeAndPlanEntryList().getNoticeAndPlanEntry() == null) {
                            return;
                        }
                        List<NoticeAndPlan> list = plan.getNoticeAndPlanEntryList()
                                .getNoticeAndPlanEntry().getNoticeAndPlanList();
                        if (list == null) {
                            return;
                        }
                        for (NoticeAndPlan noticeAndPlan : list) {
                            noticeAndPlan.setUserName(userName);
                            noticeAndPlan.setCircleId(circleId);
                            noticeAndPlan.setType(nPType);
                        }
                        // The key combines user, circle and nPType, so each type's list is cached
                        // apart from the others for the same user and circle.
                        ProviderCriteria providerCriteria = new ProviderCriteria()
                                .addEq("userName", userName);
                        providerCriteria.addEq("circleId", circleId);
                        providerCriteria.addEq("noticePlanType", nPType);
                        BaseModelDao<NoticeAndPlan> noticeAndPlanDao = new BaseModelDao<>(
                                NoticeAndPlan.class, providerCriteria
                                .getWhereClause(), providerCriteria
                                .getWhereParams());
                        // The paging rule matches the other lists: start 0 uses plain updateList,
                        // and later pages use the windowed form with limit and start.
                        if (start == 0) {
                            noticeAndPlanDao.updateList(list);
                        } else {
                            noticeAndPlanDao.updateList(list, limit, start);
                        }
                    }
                }).map(new Func1<BaseEntry<NoticeAndPlanEntryMap>, NoticeAndPlanEntryMap.NoticeAndPlanEntryList>() {
                    @Override
                    public NoticeAndPlanEntryMap.NoticeAndPlanEntryList call(BaseEntry<NoticeAndPlanEntryMap> noticeAndPlanBeanBaseEntry) {
                        if(noticeAndPlanBeanBaseEntry.getData() != null && noticeAndPlanBeanBaseEntry.getData().getNoticeAndPlanEntryList() != null){
                            return noticeAndPlanBeanBaseEntry.getData().getNoticeAndPlanEntryList();
                        }
                        return null;
                    }
                });
    }

    /**
     * Loads one notice or plan detail, stamps it with userName, circleId and noticeAndPlanId, and
     * writes it with update under a key of those three values. A missing data block or detail
     * skips the write without failing. The map step emits the data block, which may be null.
     */
    @Override
    public Observable<NoticePlanDetailMap> getNoticeOrPlanDetail(final String userName, final long circleId,
                                                                   long noticeAndPlanId) {
        return getApi().getNoticeAndPlanDetail(Config.RAW_API, userName, circleId, noticeAndPlanId)
                .doOnNext(new Action1<BaseEntry<NoticePlanDetailMap>>() {
                    @Override
                    public void call(BaseEntry<NoticePlanDetailMap> noticePlanDetailMapBaseEntry) {
                        noticePlanDetailMapBaseEntry.throwExceptionIfError();
                        NoticePlanDetailMap plan = noticePlanDetailMapBaseEntry.getData();
                        if (plan == null || plan.getNoticePlanDetail() == null) {
                            return;
                        }
                        NoticePlanDetail detail = plan.getNoticePlanDetail();
                        detail.setUserName(userName);
                        detail.setCircleId(circleId);
                        detail.setNoticeAndPlanId(noticeAndPlanId);

                        ProviderCriteria providerCriteria = new ProviderCriteria()
                                .addEq("userName", userName);
                        providerCriteria.addEq("circleId", circleId);
                        providerCriteria.addEq("noticeAndPlanId", noticeAndPlanId);


                        BaseModelDao<NoticePlanDetail> noticePlanDetailDao = new BaseModelDao<>(
                                NoticePlanDetail.class, providerCriteria
                                .getWhereClause(), providerCriteria
                                .getWhereParams());
                        noticePlanDetailDao.update(detail);
                    }
                }).map(new Func1<BaseEntry<NoticePlanDetailMap>, NoticePlanDetailMap>() {
                    @Override
                    public NoticePlanDetailMap call(BaseEntry<NoticePlanDetailMap> noticePlanDetailMapBaseEntry) {
                        return noticePlanDetailMapBaseEntry.getData();
                    }
                });
    }

    /**
     * Sends the current user, circle, syllabus and course, and emits the isReach flag of the
     * returned DelResSelectionResult. A missing data block fails in doOnNext as BizException.
     * getDelResSelectionResult() is used without a null check, so a null result fails in map with
     * NullPointerException.
     */
    @Override
    public Observable<Boolean> judgeDelResSelectionResult(final long circleId,
                                                          final long syllabusId,
                                                          final long courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", AuthProvider.INSTANCE.getUserName());
        params.put("circleId", circleId);
        params.put("syllabusId", syllabusId);
        params.put("courseId", courseId);
        return getApi().judgeDelResSelectionResult(Config.RAW_API, params)
                       .doOnNext(new Action1<BaseEntry<DelResSelectionResultMap>>() {
                           @Override
                           public void call(BaseEntry<DelResSelectionResultMap> judgeBaseEntry) {
                               judgeBaseEntry.throwExceptionIfError();
                               if (judgeBaseEntry.getData() == null) {
                                   throw new BizException();
                               }
                           }
                       })
                       .map(new Func1<BaseEntry<DelResSelectionResultMap>, Boolean>() {
                           @Override
                           public Boolean call(BaseEntry<DelResSelectionResultMap> judgeBaseEntry) {
                               return judgeBaseEntry.getData()
                                                    .getDelResSelectionResult()
                                                    .isReach();
                           }
                       });
    }

    /**
     * Adapts the callback form of the courseStatics request to an Observable. The request is
     * issued inside OnSubscribe, so each subscription sends its own request. A non-error envelope
     * is emitted once and the stream completes. An error envelope becomes a BizException carrying
     * the server message, and a transport or conversion failure arrives as the RetrofitError
     * itself.
     */
    @Override
    public Observable<BaseEntry> courseStatics(final long courseId, final long syllabusId,
                                               final long circleId) {
        return Observable.create(new Observable.OnSubscribe<BaseEntry>() {
            @Override
            public void call(final Subscriber<? super BaseEntry> subscriber) {
                getApi().courseStatics(Config.RAW_API, courseId, syllabusId, circleId,
                                       new Callback<BaseEntry>() {
                                           @Override
                                           public void success(BaseEntry entryBaseEntry,
                                                               Response response) {
                                               if (!entryBaseEntry.isError()) {
                                                   // Headers are scanned in order, and only the first
                                                   // non-empty value with the fixed prefix is saved
                                                   // through saveVideoCookie. If none matches, nothing
                                                   // is saved, but the entry is still emitted.
                                                   for (Header header : response.getHeaders()) {
                                                       String value = header.getValue();
                                                       if (!TextUtils.isEmpty(value) && value.startsWith(
                                                               "SCFUCKP")) {
                                                           AuthProvider.INSTANCE.saveVideoCookie(value);
                                                           break;
                                                       }
                                                   }
                                                   subscriber.onNext(entryBaseEntry);
                                                   subscriber.onCompleted();
                                               } else {
                                                   subscriber.onError(new BizException(
                                                           entryBaseEntry.getMessage()));
                                               }
                                           }

                                           @Override
                                           public void failure(RetrofitError error) {
                                               subscriber.onError(error);
                                           }
                                       });
            }
        });
    }

    /**
     * Blocking call that reports study time and returns the envelope, after throwExceptionIfError.
     * On-demand records use ondemandTiming with the circle, live course and live record ids, and
     * vTimeComplete is only logged. Otherwise, offline records report studyMins for the resource
     * and circle, and online records report the finish flag and vTimeComplete.
     */
    @Override
    public BaseEntry studyProgress(final StudyProgress progressSyc, int vTimeComplete) {
        BaseEntry entryBaseEntry;
        // The on-demand check comes first, so a record that is both on-demand and offline is
        // reported through ondemandTiming.
        if (progressSyc.isOndemand()) {
            Log.e("TAG", "展示互动与直播计时: ----------------" + vTimeComplete);
            entryBaseEntry = getApi().ondemandTiming(Config.RAW_API,
                                                     progressSyc.getCircleId(),
                                                     progressSyc.getLiveCourseId(),
                                                     progressSyc.getLiveRecordCourseId());
            entryBaseEntry.throwExceptionIfError();
            return entryBaseEntry;
        }
        Log.e("TAG", "CC视频与爱课程计时: ----------------" + vTimeComplete);
        if (progressSyc.isOffline()) {

            entryBaseEntry = getApi().offlineStudyProgress(Config.RAW_API,
                                                           progressSyc.getResourceId(),
                                                           progressSyc.getCircleId(),
                                                           progressSyc.getStudyMins());
        } else {
            entryBaseEntry = getApi().onlineStudyProgress(Config.RAW_API,
                                                          progressSyc.getResourceId(),
                                                          progressSyc.getCircleId(),
                                                          progressSyc.isFinish(),
                                                          vTimeComplete);
        }
        entryBaseEntry.throwExceptionIfError();
        return entryBaseEntry;
    }


    /**
     * Refreshes the progress of one cached content. It fetches the content by watchCourseId and
     * circle, finds the cached CourseContent with that courseContentId for the current user, and
     * saves the new studyProgress on it. If no row is cached, nothing is written and no row is
     * created. The observable emits null in both cases.
     */
    @Override
    public Observable<Void> getResourceContent(final long watchCourseId, long circleId) {
        return getApi().getOneCourseContent(Config.RAW_API, watchCourseId, circleId)
                .doOnNext(new Action1<BaseEntry<ResourceContentEntry>>() {
                    @Override
                    public void call(BaseEntry<ResourceContentEntry> resourceContentBaseEntry) {
                        resourceContentBaseEntry.throwExceptionIfError();

                        if (resourceContentBaseEntry.getData() == null) {
                            throw new EmptyDataException();
                        }
                        // getResourceContentMap() is used without a check. A null
                        // getCourseContent() fails only when a cached row exists, at the
                        // getStudyProgress call.
                        CourseContent courseContent = resourceContentBaseEntry.getData()
                                .getResourceContentMap()
                                .getCourseContent();
                        ProviderCriteria criteria = new ProviderCriteria("courseContentId",
                                watchCourseId)
                                .addEq("userName",
                                        AuthProvider.INSTANCE.getUserName());
                        // executeSingle yields one matching row or null, so at most one cached row
                        // is updated.
                        CourseContent storedContent = new Select().from(CourseContent.class)
                                .where(criteria.getWhereClause(), criteria.getWhereParams())
                                .executeSingle();
                        if (storedContent != null) {
                            storedContent.setStudyProgress(courseContent.getStudyProgress());
                            storedContent.save();
                        }
                    }
                })
                .map(new Func1<BaseEntry<ResourceContentEntry>, Void>() {
                    @Override
                    public Void call(BaseEntry<ResourceContentEntry> resourceContentVoidBaseEntry) {

                        return null;
                    }
                });
    }

    /**
     * Sends a support for the item with this id. recommendType "homework" uses the homework
     * endpoint and any other value uses the thesis endpoint. recommendType must be non-null
     * because equals is called on it. Once the envelope check passes, the envelope's code is
     * emitted.
     */
    @Override
    public Observable<Integer> supportHomework(long id,String recommendType) {
        if(recommendType.equals("homework")){
            return getApi().supportHomework(Config.RAW_API, id).doOnNext(new Action1<BaseEntry<Void>>() {
                @Override
                public void call(BaseEntry<Void> voidBaseEntry) {
                    voidBaseEntry.throwExceptionIfError();
                }
            }).map(new Func1<BaseEntry<Void>, Integer>() {
                @Override
                public Integer call(BaseEntry<Void> voidBaseEntry) {
                    return voidBaseEntry.getCode();
                }
            });
        }else{
            return getApi().supportThesis(Config.RAW_API, id).doOnNext(new Action1<BaseEntry<Void>>() {
                @Override
                public void call(BaseEntry<Void> voidBaseEntry) {
                    voidBaseEntry.throwExceptionIfError();
                }
            }).map(new Func1<BaseEntry<Void>, Integer>() {
                @Override
                public Integer call(BaseEntry<Void> voidBaseEntry) {
                    return voidBaseEntry.getCode();
                }
            });
        }

    }

    /**
     * Uses the same split as supportHomework, keyed on operation: "homework" goes to the homework
     * recommend-or-cancel endpoint and anything else to the thesis one. operation must be
     * non-null. Success emits null.
     */
    @Override
    public Observable<Void> recommendOrCancelHomework(long id, long circleId, String operation) {
        if(operation.equals("homework")){
            return getApi().recommendOrCancelHomework(Config.RAW_API, id,circleId).doOnNext(new Action1<BaseEntry<Void>>() {
                @Override
                public void call(BaseEntry<Void> voidBaseEntry) {
                    voidBaseEntry.throwExceptionIfError();
                }
            }).map(new Func1<BaseEntry<Void>, Void>() {
                @Override
                public Void call(BaseEntry<Void> voidBaseEntry) {
                    return null;
                }
            });
        }else{
            return getApi().recommendOrCancelThesis(Config.RAW_API, id,circleId).doOnNext(new Action1<BaseEntry<Void>>() {
                @Override
                public void call(BaseEntry<Void> voidBaseEntry) {
                    voidBaseEntry.throwExceptionIfError();
                }
            }).map(new Func1<BaseEntry<Void>, Void>() {
                @Override
                public Void call(BaseEntry<Void> voidBaseEntry) {
                    return null;
                }
            });
        }

    }

    /**
     * Requests a page of wide-live entries between startTime and endTime. Subscribers learn only
     * success or failure from the envelope check; success emits null.
     */
    @Override
    public Observable<Void> getWideLive(int start, int limit, String startTime, String endTime) {
        return getApi().getWideLive(Config.RAW_API, start,limit,startTime,endTime).doOnNext(new Action1<BaseEntry<WideliveEntry>>() {
            @Override
            public void call(BaseEntry<WideliveEntry> wideliveEntryBaseEntry) {
                wideliveEntryBaseEntry.throwExceptionIfError();
            }
        }).map(new Func1<BaseEntry<WideliveEntry>, Void>() {
            @Override
            public Void call(BaseEntry<WideliveEntry> wideliveEntryBaseEntry) {
                return null;
            }
        });
    }

}
