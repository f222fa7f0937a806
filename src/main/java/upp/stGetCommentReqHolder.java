/*
 * Wraps one stGetCommentReq in a mutable public field for passing by reference.
 */
package upp;

public final class stGetCommentReqHolder{
    public  stGetCommentReqHolder(){
}

    public  stGetCommentReqHolder(stGetCommentReq value){
        this.value = value;
}

    public stGetCommentReq value;

}
