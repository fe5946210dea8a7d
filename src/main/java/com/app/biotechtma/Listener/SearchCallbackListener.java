package com.app.biotechtma.Listener;

import java.util.List;

/**
 * Callback for the stages of a data fetch.
 */
public interface SearchCallbackListener {
    /**
     * Called when fetching begins
     */
    void onFetchStart();

    /**
     * Called when fetching has completed
     */
    void onFetchComplete();

    /**
     * Called when fetching fails
     */
    void onFetchFailed();

    /**
     * Called with fetched data
     */
    void onFetchProgress(Object ob);

    /**
     * An argument whose static type is List selects this overload over the Object one.
     */
    void onFetchProgress(List<?> mDataList);
}
