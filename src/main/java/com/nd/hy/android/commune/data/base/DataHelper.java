/*
 * One process-wide holder through which the data layer reaches the app's DataInterface;
 * getDataInterface returns null until setDataInterface has run.
 */
package com.nd.hy.android.commune.data.base;

import com.nd.hy.android.commune.data.Interface.DataInterface;

/** Holds the app's DataInterface for the data layer. */
public class DataHelper {

    private static final DataHelper INSTANCE = new DataHelper();

    /**
     * volatile, so a value set on one thread is seen by readers on others.
     */
    private volatile DataInterface mDataInterface;

    public static DataHelper getInstance() {
        return INSTANCE;
    }

    public void setDataInterface(DataInterface dataInterface) {
        mDataInterface = dataInterface;
    }

    public DataInterface getDataInterface() {
        return mDataInterface;
    }
}
