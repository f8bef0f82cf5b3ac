/*
 * Lists, writes, praises and deletes talks and their comments, and posts replies, through the
 * https API client, passing Config.RAW_API as the first argument of every request. Each call
 * returns a lazy Observable whose doOnNext first calls throwExceptionIfError, so a server error
 * reaches the subscriber as onError. The two list methods also throw EmptyDataException when the
 * entry has no data. They stamp the AuthProvider user name onto every item and save the page into
 * the local database under a user-scoped filter before the map step emits the server's total
 * count. The write, praise, reply and delete methods store nothing locally.
 */
package com.nd.hy.android.commune.data.service.impl;

import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.base.BaseModelDao;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.exception.EmptyDataException;
import com.nd.hy.android.commune.data.model.ReplyTalkEntry;
import com.nd.hy.android.commune.data.model.TalkCommentEntry;
import com.nd.hy.android.commune.data.model.TalkListEntry;
import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TalkManager extends BaseManager implements DataLayer.TalkService {

    @Override
    public Observable<Integer> getTalkList(final int start, final int limit) {
         return getApi().getTalkList(Config.RAW_API,start, limit)
                 .doOnNext(new Action1<BaseEntry<TalkListEntry>>() {
                     @Override
                     public void call(BaseEntry<TalkListEntry> talkListEntryBaseEntry) {
                         talkListEntryBaseEntry.throwExceptionIfError();
                         // Throwing here turns a response without data into onError, which also
                         // lets the map step below read getData without a null check.
                         if (talkListEntryBaseEntry.getData() == null){
                             throw new EmptyDataException();
                         }
                         List<TalkListEntry.TalkItem> talkListEntries = talkListEntryBaseEntry.getData().getTalkListMap().getTalkList().getTalkItemList();
                         for (TalkListEntry.TalkItem talkItem : talkListEntries) {
                             // Every item is tagged with the AuthProvider user name, so cached
                             // talks of different accounts stay apart under the userId filter
                             // below.
                             talkItem.setUserId(AuthProvider.INSTANCE.getUserName());
                         }
                         ProviderCriteria criteria = new ProviderCriteria().addEq("userId", AuthProvider.INSTANCE.getUserName());
                         BaseModelDao<TalkListEntry.TalkItem> dao = new BaseModelDao<TalkListEntry.TalkItem>(TalkListEntry.TalkItem.class, criteria.getWhereClause(), criteria.getWhereParams());
                         // Offset 0 uses the whole-list updateList; any other offset passes limit
                         // as the count and start itself as the offset, with no page arithmetic.
                         // Example: start 30 with limit 15 passes 15 and 30.
                         if ((start) == 0) {
                             dao.updateList(talkListEntries);
                         } else {
                             dao.updateList(talkListEntries, limit, start);
                         }
                     }
                 })
                 .map(new Func1<BaseEntry<TalkListEntry>, Integer>() {
                    @Override
                    public Integer call(BaseEntry<TalkListEntry> talkListEntryBaseEntry) {
                        // Emits the server's total count of talks, not the number of items in this
                        // page.
                        return talkListEntryBaseEntry.getData().getTalkListMap().getTotalCount();
                    }
                });
    }

    @Override
    public Observable<BaseEntry<Void>> writeTalk(String content) {
        // Returns the whole entry rather than a value taken from it, so callers still have the
        // response code and message once the error check passes; the map step passes the entry
        // through unchanged.
        return getApi().writeTalk(Config.RAW_API,content)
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

    @Override
    public Observable<Void> praiseTalk(final long talkId) {
        // Emits a single null after a successful praise; subscribers only learn that the request
        // did not fail.
        return getApi().praiseTalk(Config.RAW_API,talkId)
                .doOnNext(new Action1<BaseEntry<Void>>() {
                    @Override
                    public void call(BaseEntry<Void> voidBaseEntry) {
                        voidBaseEntry.throwExceptionIfError();
                        voidBaseEntry.getCode();
                    }
                })
                .map(new Func1<BaseEntry<Void>, Void>() {
                    @Override
                    public Void call(BaseEntry<Void> voidBaseEntry) {
                        return null;
                    }
                });
    }

    @Override
    public Observable<Void> deleteTalk(long talkId) {
        // Deletes on the server only; talk rows cached by getTalkList are not touched here.
        return getApi().deleteTalk(Config.RAW_API,talkId)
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

    @Override
    public Observable<Long> replyTalk(String talk, String replyType, long talkId, long replyTalkId, String talkContent) {
        // replyType is passed before talk, so the API's argument order differs from this method's;
        // keep both in mind when changing either signature.
        return getApi().replyTalk(Config.RAW_API, replyType, talk, talkId, replyTalkId, talkContent)
                .doOnNext(new Action1<BaseEntry<ReplyTalkEntry>>() {
                    @Override
                    public void call(BaseEntry<ReplyTalkEntry> replyTalkEntryBaseEntry) {
                        replyTalkEntryBaseEntry.throwExceptionIfError();
                        // A reply with no data fails, and its exception message depends on the
                        // code: code 1 carries the server message, code 108 carries the text
                        // "108", and any other code carries none.
                        if (replyTalkEntryBaseEntry.getData() == null){
                            if (replyTalkEntryBaseEntry.getCode() == 1) {
                                throw new EmptyDataException(replyTalkEntryBaseEntry.getMessage());
                            } else if(replyTalkEntryBaseEntry.getCode() == 108) {
                                throw new EmptyDataException(String.valueOf(replyTalkEntryBaseEntry.getCode()));
                            } else {
                               throw new EmptyDataException();
                            }
                        }
                    }
                })
                .map(new Func1<BaseEntry<ReplyTalkEntry>, Long>() {
                    @Override
                    public Long call(BaseEntry<ReplyTalkEntry> listBaseEntry) {
                        if(listBaseEntry.getData() != null){
                            // Emits the id of the new reply, read from the entry's reply map.
                            return listBaseEntry.getData().getReplyTalkMap().getReplyTalkId();
                        } else {
                            return null;
                        }
                    }
                });
    }

    @Override
    public Observable<Integer> getTalkDetail(final long talkId, final int start, final int limit) {

        // As in getTalkList, start is a row offset; the cache filter here combines user name and
        // talkId, so each talk's comment list is stored separately per user.
        return getApi().getTalkDetail(Config.RAW_API, talkId, start, limit)
                .doOnNext(new Action1<BaseEntry<TalkCommentEntry>>() {
                    @Override
                    public void call(BaseEntry<TalkCommentEntry> talkCommentEntryBaseEntry) {
                        talkCommentEntryBaseEntry.throwExceptionIfError();
                        if (talkCommentEntryBaseEntry.getData() == null){
                            throw new EmptyDataException();
                        }
                        List<TalkCommentEntry.TalkComment> talkComments = talkCommentEntryBaseEntry.getData().getTalkCommentMap().getTalkCommentList().getTalkComments();
                        for (TalkCommentEntry.TalkComment talkComment : talkComments) {
                            // Tags each comment with the AuthProvider user name that the userId
                            // part of the filter below matches.
                            talkComment.setUserId(AuthProvider.INSTANCE.getUserName());
                        }
                        ProviderCriteria criteria = new ProviderCriteria().addEq("userId", AuthProvider.INSTANCE.getUserName()).addEq("talkId",talkId);
                        BaseModelDao<TalkCommentEntry.TalkComment> dao = new BaseModelDao<>(TalkCommentEntry.TalkComment.class, criteria.getWhereClause(), criteria.getWhereParams());
                        // Offset 0 uses the whole-list updateList; later offsets pass limit and
                        // start, so start 40 with limit 20 passes 20 and 40.
                        if ((start) == 0) {
                            dao.updateList(talkComments);
                        } else {
                            dao.updateList(talkComments, limit, start);
                        }
                    }
                }).map(new Func1<BaseEntry<TalkCommentEntry>, Integer>() {
                    @Override
                    public Integer call(BaseEntry<TalkCommentEntry> talkCommentEntryBaseEntry) {
                        // Emits the server's total comment count for this talk rather than the
                        // size of this page.
                        return talkCommentEntryBaseEntry.getData().getTalkCommentMap().getTotalCount();
                    }
                });
    }

    @Override
    public Observable<Void> deleteTalkComment(long replyTalkId, long talkId) {
        // Sends the fixed type string "reply" after the two ids, with replyTalkId ahead of talkId;
        // comments cached by getTalkDetail are not changed here.
        return getApi().deleteTalkComment(Config.RAW_API, replyTalkId, talkId, "reply")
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
