/*
 * Callback interface with one method that receives a boolean click result.
 */
package com.app.biotechtma.Listener;

public interface AlertDialogCallBack {
    void Clicked(boolean isClicked);
}
