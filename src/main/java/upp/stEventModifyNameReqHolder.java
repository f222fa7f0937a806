/*
 * Box holding one stEventModifyNameReq in a public field, so a callee can replace it.
 */
package upp;

public final class stEventModifyNameReqHolder {
    public stEventModifyNameReq value;

    public stEventModifyNameReqHolder() {
    }

    public stEventModifyNameReqHolder(stEventModifyNameReq value) {
        this.value = value;
    }
}
