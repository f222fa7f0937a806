/*
 * Wraps one mutable stUppPoi reference that stays null unless the constructor is given one.
 */
package upp;

/**
 * Holder for upp.stUppPoi
 */
public final class stUppPoiHolder
{
    public upp.stUppPoi value;

    public stUppPoiHolder()
    {
    }

    public stUppPoiHolder(upp.stUppPoi value)
    {
        this.value = value;
    }
}
