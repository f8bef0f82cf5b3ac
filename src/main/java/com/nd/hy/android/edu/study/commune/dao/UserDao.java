/*
 * Reads cached user data through ActiveAndroid queries: the row for the signed-in user, and every
 * stored SimpleUser and ClusterForMobile row.
 */
package com.nd.hy.android.edu.study.commune.dao;

import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.SimpleUser;
import com.nd.hy.android.commune.data.model.User;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

public class UserDao {

  public static User getCurUser() {
    // Matches the userName column against AuthProvider's current name; executeSingle returns null
    // when no row matches.
    ProviderCriteria where = new ProviderCriteria("userName", AuthProvider.INSTANCE.getUserName());
    return new Select().from(User.class)
        .where(where.getWhereClause(), where.getWhereParams())
        .executeSingle();
  }

  public static   List<SimpleUser> getSimpleUsers(){

    // No filter: all stored rows are returned.
    return  new Select().from(SimpleUser.class).execute();
  }

  public static List<ClusterForMobile>  getClusterForMobiles(){
    return new Select().from(ClusterForMobile.class).execute();
  }

}
