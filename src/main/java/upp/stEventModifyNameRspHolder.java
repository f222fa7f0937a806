/*
 * Box holding one stEventModifyNameRsp in a public field, so a callee can replace it.
 */
package upp;

public final class stEventModifyNameRspHolder {
    public stEventModifyNameRsp value;

    public stEventModifyNameRspHolder() {
    }

    public stEventModifyNameRspHolder(stEventModifyNameRsp value) {
        this.value = value;
    }
}
