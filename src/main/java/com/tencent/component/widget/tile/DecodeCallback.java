/*
 * Runs on the view's thread after DecodeTask finishes: it reports the raw image size to the view,
 * then builds the initial tile set.
 */
package com.tencent.component.widget.tile;

 class DecodeCallback implements Runnable {
     final DecodeTask task;

     DecodeCallback(DecodeTask task)
     {
       this.task = task;
     }

     @Override
     public void run()
     {
       this.task.manager.onSizeReady(this.task.manager.rawWidth, this.task.manager.rawHeight);
       this.task.manager.initTiles();
     }
   }
