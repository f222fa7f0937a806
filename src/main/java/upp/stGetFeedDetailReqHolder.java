/*
 * Wraps one stGetFeedDetailReq in a mutable public field so it can be passed by reference.
 */
package upp;

public final class stGetFeedDetailReqHolder{
    public  stGetFeedDetailReqHolder(){
}

    public  stGetFeedDetailReqHolder(stGetFeedDetailReq value){
        this.value = value;
}

    public stGetFeedDetailReq value;

}
