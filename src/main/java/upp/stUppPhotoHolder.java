/*
 * Wraps one mutable stUppPhoto reference that stays null unless the constructor is given one.
 */
package upp;

/**
 * Holder for upp.stUppPhoto
 */
public final class stUppPhotoHolder
{
    public upp.stUppPhoto value;

    public stUppPhotoHolder()
    {
    }

    public stUppPhotoHolder(upp.stUppPhoto value)
    {
        this.value = value;
    }
}
