/*
 * Callback that hands its receiver a count along with a Data object.
 */
package com.app.biotechtma.Utils;

import com.app.biotechtma.Model.Data;

public interface GetCounterCallBack {
    public void NotificationCount(int Count,Data data);
}
