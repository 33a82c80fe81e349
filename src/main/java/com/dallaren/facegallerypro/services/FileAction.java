/*
 * Callbacks through which ConsumerService reports file-transfer connection, progress, completion,
 * error and cancel events to its owner.
 */
package com.dallaren.facegallerypro.services;

public interface FileAction {
   void onConnectFileAction();

   void onFileActionCancelAllComplete();

   void onFileActionError(String path);

   void onFileActionProgress(int percent);

   void onFileActionRequested();

   void onFileActionTransferComplete(String path);
}
