package com.nd.hy.android.commune.data.cache;

import com.activeandroid.query.Select;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

/** The current project of the signed-in user, from the stored project list. */
public class ProjectDao {

    /** The selected project, else the first stored one, else null. */
    public static ClusterForMobile getCurrProject() {
        ProviderCriteria criteria = new ProviderCriteria("userName", AuthProvider.INSTANCE.getUserName());
        List<ClusterForMobile> projects = new Select().from(ClusterForMobile.class)
                .where(criteria.getWhereClause(), criteria.getWhereParams())
                .execute();
        for (ClusterForMobile project : projects) {
            if (project.isSelected()) {
                return project;
            }
        }
        return projects.isEmpty() ? null : projects.get(0);
    }
}
