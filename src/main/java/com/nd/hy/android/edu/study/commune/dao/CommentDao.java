/*
 * Local edits to the signed-in user's cached course comments: each method finds one stored
 * CourseComment by the current user name, course id and comment id, then deletes it, adds a reply
 * to its reply list, or removes a reply by id and saves it. A missing comment makes every method
 * do nothing. Replies take their author fields from UserDao's current user.
 */
package com.nd.hy.android.edu.study.commune.dao;

import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.model.CourseComment;
import com.nd.hy.android.commune.data.model.CourseCommentResponse;
import com.nd.hy.android.commune.data.model.User;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

public class CommentDao {

  public static void deleteComment(long courseId, long commentId) {
    // The current user name from AuthProvider is matched against the userId column, and
    // executeSingle gives the first matching row or null.
    ProviderCriteria where = new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserName())
        .addEq("courseId", courseId)
        .addEq("commentId", commentId);
    CourseComment comment = new Select().from(CourseComment.class)
        .where(where.getWhereClause(), where.getWhereParams())
        .executeSingle();
    if (comment != null) {
      comment.delete();
    }
  }

  /**
   * Without a stored comment that matches, nothing is added. The new reply goes in at index 0,
   * then the whole comment is saved.
   */
  public static void addReply(long courseId, long commentId, long responseId, String text) {
    ProviderCriteria where = new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserName())
        .addEq("courseId", courseId)
        .addEq("commentId", commentId);
    CourseComment comment = new Select().from(CourseComment.class)
        .where(where.getWhereClause(), where.getWhereParams())
        .executeSingle();
    if (comment == null) {
      return;
    }
    comment.getCourseCommentResponseList().getCourseCommentResponses().add(0, createReply(responseId, text));
    comment.save();
  }

  private static CourseCommentResponse createReply(long responseId, String text) {
    // Author name and screen name come from the stored current user row, not from the comment
    // being replied to.
    User user = UserDao.getCurUser();
    CourseCommentResponse reply = new CourseCommentResponse();
    reply.setUserName(user.getUsername());
    reply.setScreenName(user.getScreenName());
    reply.setContent(text);
    reply.setResponseId(responseId);
    return reply;
  }

  public static void deleteReply(long courseId, long commentId, long responseId) {
    ProviderCriteria where = new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserName())
        .addEq("courseId", courseId)
        .addEq("commentId", commentId);
    CourseComment comment = new Select().from(CourseComment.class)
        .where(where.getWhereClause(), where.getWhereParams())
        .executeSingle();
    if (comment == null) {
      return;
    }
    List<CourseCommentResponse> replies = comment.getCourseCommentResponseList().getCourseCommentResponses();
    for (CourseCommentResponse reply : replies) {
      if (reply.getResponseId() == responseId) {
        // Only the first reply with this id is removed; the break stops the for-each before its
        // iterator moves on over the changed list, which could otherwise throw
        // ConcurrentModificationException.
        replies.remove(reply);
        break;
      }
    }
    // Saved even when no reply matched.
    comment.save();
  }
}
