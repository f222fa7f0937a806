/*
 * Wraps one stGetCommentRsp in a mutable public field for passing by reference.
 */
package upp;

public final class stGetCommentRspHolder{
    public  stGetCommentRspHolder(){
}

    public  stGetCommentRspHolder(stGetCommentRsp value){
        this.value = value;
}

    public stGetCommentRsp value;

}
