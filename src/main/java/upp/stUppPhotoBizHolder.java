/*
 * Wraps one mutable stUppPhotoBiz reference that stays null unless the constructor is given one.
 */
package upp;

/**
 * Holder for upp.stUppPhotoBiz
 */
public final class stUppPhotoBizHolder
{
    public upp.stUppPhotoBiz value;

    public stUppPhotoBizHolder()
    {
    }

    public stUppPhotoBizHolder(upp.stUppPhotoBiz value)
    {
        this.value = value;
    }
}
