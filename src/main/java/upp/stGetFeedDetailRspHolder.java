/*
 * Wraps one stGetFeedDetailRsp in a mutable public field so it can be passed by reference.
 */
package upp;

public final class stGetFeedDetailRspHolder{
    public  stGetFeedDetailRspHolder(){
}

    public  stGetFeedDetailRspHolder(stGetFeedDetailRsp value){
        this.value = value;
}

    public stGetFeedDetailRsp value;

}
