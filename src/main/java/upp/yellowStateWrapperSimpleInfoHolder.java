/*
 * Mutable box for one yellowStateWrapperSimpleInfo in its public value field, which is null until
 * set.
 */
package upp;

public final class yellowStateWrapperSimpleInfoHolder
{

    public yellowStateWrapperSimpleInfoHolder()
    {
    }

    public yellowStateWrapperSimpleInfoHolder(yellowStateWrapperSimpleInfo info)
    {
        value = info;
    }

    public yellowStateWrapperSimpleInfo value;
}
