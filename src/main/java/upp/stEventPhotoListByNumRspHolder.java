/*
 * Box holding one stEventPhotoListByNumRsp in a public field, so a callee can replace it.
 */
package upp;

public final class stEventPhotoListByNumRspHolder {
    public stEventPhotoListByNumRsp value;

    public stEventPhotoListByNumRspHolder() {
    }

    public stEventPhotoListByNumRspHolder(stEventPhotoListByNumRsp value) {
        this.value = value;
    }
}
