/*
 * Package-private class with no members, state or behavior.
 */
package com.tencent.albummanage.widget.dialog;

class UnusedDialogPlaceholder {
}
