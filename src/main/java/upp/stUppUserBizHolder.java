/*
 * Mutable box whose public field holds one stUppUserBiz, which either side can replace.
 */
package upp;

public final class stUppUserBizHolder {
    public stUppUserBiz value;

    public stUppUserBizHolder() {
    }

    public stUppUserBizHolder(stUppUserBiz value) {
        this.value = value;
    }
}
