/*
 * Mutable box whose public field holds one stUppUser reference, readable and replaceable.
 */
package upp;

public final class stUppUserHolder {
    public stUppUser value;

    public stUppUserHolder() {
    }

    public stUppUserHolder(stUppUser value) {
        this.value = value;
    }
}
