/*
 * An intrusive last-in, first-out stack that links tiles through Tile.next, so a tile can sit in
 * only one stack at a time. push reports whether the stack was empty, which enqueueDecode uses to
 * decide when to wake the worker. The stack has no locking of its own.
 */
package com.tencent.component.widget.tile;

class TileStack
{
  private Tile head;
  private int size = 0;

  public Tile pop()
  {
    Tile tile = this.head;
    this.size -= 1;
    if (tile != null)
      this.head = tile.next;
    return tile;
  }

  public boolean push(Tile tile)
  {
    boolean wasEmpty = false;
    if (this.head == null)
      wasEmpty = true;
    tile.next = this.head;
    this.head = tile;
    this.size += 1;
    return wasEmpty;
  }

  public void clear()
  {
    this.size = 0;
    this.head = null;
  }
}
