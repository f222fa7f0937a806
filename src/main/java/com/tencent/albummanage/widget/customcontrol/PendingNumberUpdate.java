/*
 * Runnable that CornerNumButton posts to its queue to show a new number later.
 */
package com.tencent.albummanage.widget.customcontrol;

class PendingNumberUpdate implements Runnable {
  final CornerNumButton owner;
  final int number;

  PendingNumberUpdate(CornerNumButton owner, int number) {
    this.owner = owner;
    this.number = number;
  }

  @Override
  public void run() {
    owner.showNumber(number);
  }
}
