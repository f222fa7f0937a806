/*
 * Holds the root, title and thumbnail grid found once per inflated row.
 */
package com.tencent.albummanage.widget.imageitem;

import android.view.View;

class ViewHolder
{
  ImageListItem imageList;
  View rootView;
  ImageListItemTitle title;
}
